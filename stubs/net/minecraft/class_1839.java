// Stand-in for the game's use action (class_1839): how an item is held while used.
package net.minecraft;

public enum class_1839 {
    field_8952, field_8949, field_8953
}
