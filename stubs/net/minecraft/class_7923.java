// Stand-in for the game's built-in registries (class_7923): one registry per kind of thing the mod registers.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(class_2960.method_60656("root")));

    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_1291> field_41174 = create("mob_effect");
    /**
     * The game makes the block, item and entity type registries defaulted ones; here each is a
     * plain class_2370.
     */
    public static final class_2378<class_2248> field_41175 = create("block");
    public static final class_2378<class_1299<?>> field_41177 = create("entity_type");
    public static final class_2378<class_1792> field_41178 = create("item");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type");
    public static final class_2378<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab");
    public static final class_2378<class_9331<?>> field_49658 = create("data_component_type");

    private static <T> class_2378<T> create(String name) {
        class_2960 id = class_2960.method_60656(name);
        class_2378<T> registry = new class_2370<>(class_5321.<T>method_29180(id));
        class_2378.method_10230(field_41167, id, registry);
        return registry;
    }
}
