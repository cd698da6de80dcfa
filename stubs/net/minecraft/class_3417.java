// Stand-in for the game's sound events (class_3417): the game's sounds the mod plays, registered under their ids.
package net.minecraft;

/**
 * Registers each sound event under its default-namespace id in the sound-event registry when the
 * class loads; the explosion sound is kept as a registry reference rather than the bare event.
 */
public class class_3417 {
    public static final class_3414 field_14600 = register("entity.arrow.shoot");
    public static final class_3414 field_15151 = register("entity.arrow.hit");
    public static final class_3414 field_14666 = register("block.anvil.land");
    public static final class_3414 field_14706 = register("entity.player.attack.sweep");
    public static final class_6880.class_6883<class_3414> field_15152 = registerReference("entity.generic.explode");
    public static final class_3414 field_24065 = register("entity.player.attack.knockback");
    public static final class_3414 field_26942 = register("block.amethyst_block.break");
    public static final class_3414 field_26944 = register("block.amethyst_block.hit");
    public static final class_3414 field_26980 = register("block.amethyst_cluster.break");
    public static final class_3414 field_26982 = register("block.amethyst_cluster.hit");
    public static final class_3414 field_42593 = register("entity.breeze.shoot");

    private static class_3414 register(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880.class_6883<class_3414> registerReference(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
