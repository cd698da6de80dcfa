// Stand-in for the game's block-state model generator (class_4910); the mod's hook adds nothing to it.
package net.minecraft;

public class class_4910 {
}
