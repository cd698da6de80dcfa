// Stand-in for the game's item constants (class_1802), each registered in the item registry.
// Ids the stand-in does not know for sure are registered under the field's own name.
package net.minecraft;

/**
 * Air is a plain item here, while in the game it is the air block's item; the bow gets only a
 * stack limit of one, while the game's bow also has durability.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8107 = register("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8301 = register("end_crystal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_50140 = register("field_50140", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8137 = register("field_8137", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8183 = register("field_8183", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8407 = register("field_8407", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8465 = register("field_8465", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8280 = register("field_8280", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8831 = register("field_8831", new class_1792(new class_1792.class_1793()));

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
