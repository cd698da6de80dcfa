// Stand-in for Fabric API's EntityRendererRegistry: factories by entity type, renderers made on first lookup.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import net.minecraft.class_898;

public final class EntityRendererRegistry {
    public static final class_898 DISPATCHER = new class_898();
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();
    private static final Map<class_1299<?>, class_897<?>> RENDERERS = new HashMap<>();

    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
        RENDERERS.remove(entityType);
    }

    /** The renderer of the type (created with a context the first time), or null if none was registered. */
    public static class_897<?> getRenderer(class_1299<?> type) {
        class_5617<?> factory = FACTORIES.get(type);
        if (factory == null) {
            return null;
        }
        return RENDERERS.computeIfAbsent(type, t -> factory.create(new class_5617.class_5618(DISPATCHER)));
    }
}
