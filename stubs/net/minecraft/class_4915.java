// Stand-in for the game's item model generator (class_4915); the mod's hook adds nothing to it.
package net.minecraft;

public class class_4915 {
}
