// Stand-in for the game's model transformation mode (class_811): where an item is being drawn.
package net.minecraft;

public enum class_811 {
    field_4315, field_4317
}
