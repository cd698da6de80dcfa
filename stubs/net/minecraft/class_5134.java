// Stand-in for the game's attribute constants (class_5134): the attributes the mod's mobs set.
package net.minecraft;

public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health", 20.0);
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0.7);
    public static final class_1320 field_23721 = new class_1320("generic.attack_damage", 2.0);
    public static final class_1320 field_23722 = new class_1320("generic.attack_knockback", 0.0);
    public static final class_1320 field_23724 = new class_1320("generic.armor", 0.0);
}
