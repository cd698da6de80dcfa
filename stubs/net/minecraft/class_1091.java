// Stand-in for the game's model identifier (class_1091): a model id plus its variant.
package net.minecraft;

public record class_1091(class_2960 id, String variant) {
    public static class_1091 method_61078(class_2960 id) {
        return new class_1091(id, "inventory");
    }

    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
