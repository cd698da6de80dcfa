// Stand-in for the game's entity data tracker (class_2945): per-class tracked ids, values set/get, copy for the client mirror.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final Object[] values;

    private class_2945(Object[] values) {
        this.values = values;
    }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id = -1;
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            if (LAST_IDS.containsKey(c)) {
                id = LAST_IDS.get(c);
                break;
            }
        }
        // There is no upper bound on the id here, whereas the game rejects ids above 254.
        LAST_IDS.put(entityClass, ++id);
        return new class_2940<>(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values[data.method_12713()];
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        // Stores without an equality check, without dirty marking and without the entity's
        // data-set callback, all of which the game's tracker does.
        values[data.method_12713()] = value;
    }

    // Used by the client mirror: takes every value of the server entity's tracker.
    public void copyAllFrom(class_2945 other) {
        System.arraycopy(other.values, 0, values, 0, Math.min(values.length, other.values.length));
    }

    public static class class_9222 {
        private final Map<Integer, Object> entries = new HashMap<>();

        public class_9222(class_1297 entity) {
        }

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            if (entries.containsKey(data.method_12713())) {
                throw new IllegalArgumentException("Duplicate id value for " + data.method_12713());
            }
            entries.put(data.method_12713(), value);
            return this;
        }

        public class_2945 method_56916() {
            int size = entries.keySet().stream().mapToInt(Integer::intValue).max().orElse(-1) + 1;
            Object[] values = new Object[size];
            entries.forEach((id, value) -> values[id] = value);
            return new class_2945(values);
        }
    }
}
