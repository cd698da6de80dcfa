// Stand-in for the game's render layer (class_1921): named layers with texture, vertex format and draw mode.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Layers here hold only a name, texture, vertex format and draw mode, with none of the shader,
 * transparency or culling state that the game's layers carry.
 */
public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new HashMap<>();
    public final String name;
    public final class_2960 texture;
    public final class_293 format;
    public final class_293.class_5596 drawMode;

    private class_1921(String name, class_2960 texture, class_293 format, class_293.class_5596 drawMode) {
        this.name = name;
        this.texture = texture;
        this.format = format;
        this.drawMode = drawMode;
    }

    private static class_1921 entity(String name, class_2960 texture) {
        return LAYERS.computeIfAbsent(name + "[" + texture + "]",
                k -> new class_1921(name, texture, class_290.field_1580, class_293.class_5596.field_27382));
    }

    public static class_1921 method_23578(class_2960 texture) {
        return entity("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return entity("entity_translucent", texture);
    }

    public static class_1921 method_23028(class_2960 texture) {
        return entity("entity_no_outline", texture);
    }

    public static class_1921 method_42600(class_2960 texture) {
        return entity("entity_translucent_emissive", texture);
    }

    public static class_1921 method_23026(class_2960 texture) {
        return entity("eyes", texture);
    }

    public static class_1921 method_23593() {
        return LAYERS.computeIfAbsent("lightning",
                k -> new class_1921(k, null, class_290.field_1576, class_293.class_5596.field_27382));
    }

    @Override
    public String toString() {
        return name + (texture == null ? "" : "[" + texture + "]");
    }
}
