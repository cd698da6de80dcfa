// Stand-in for the game's block render types (class_2464).
package net.minecraft;

public enum class_2464 {
    field_11455,
    field_11456,
    field_11458;
}
