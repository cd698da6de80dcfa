// Stand-in for the game's spawn group (class_1311): the groups the mod's entity types use.
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_17715
}
