// Stand-in for the game's particle types (class_2398): the game's particles the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11207 = class_2378.method_10230(class_7923.field_41180, class_2960.method_60656("end_rod"), new class_2400(false));
}
