// Stand-in for the game's block entity renderer registry (class_5616): factories by type, renderers made on first lookup.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();
    private static final Map<class_2591<?>, class_827<?>> RENDERERS = new HashMap<>();

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
        RENDERERS.remove(type);
    }

    /** The renderer of the type (created with a context the first time), or null if none was registered. */
    public static class_827<?> getRenderer(class_2591<?> type) {
        class_5614<?> factory = FACTORIES.get(type);
        if (factory == null) {
            return null;
        }
        return RENDERERS.computeIfAbsent(type, t -> factory.create(new class_5614.class_5615()));
    }
}
