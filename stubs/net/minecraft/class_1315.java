// Stand-in for the game's mob spawn data marker (class_1315), passed through a mob's initialize.
package net.minecraft;

public interface class_1315 {
}
