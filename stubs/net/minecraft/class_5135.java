// Stand-in for the game's default attribute registry (class_5135): the container each living type starts with.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<?>, class_5132> REGISTRY = new HashMap<>();
    private static final class_5132 LIVING = new class_5132.class_5133().method_26866();

    public static class_5132 method_26873(class_1299<?> type) {
        return REGISTRY.getOrDefault(type, LIVING);
    }

    public static void put(class_1299<?> type, class_5132 container) {
        REGISTRY.put(type, container);
    }
}
