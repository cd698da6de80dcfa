// Stand-in for the game's teleport position flags (class_2709); the mod only passes an empty set.
package net.minecraft;

public enum class_2709 {
}
