// Stand-in for the game's item stack (class_1799): item, count, data components; saved to NBT and back.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each stack keeps only the components set on it, without the item's default components that the
 * game merges in, so reads and presence checks here never see a value the item itself supplies.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /** Splits up to amount items off into a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        if (taken <= 0) {
            return field_8037;
        }
        class_1799 part = method_7972();
        part.count = taken;
        count -= taken;
        return part;
    }

    /** Takes amount away unless the entity is a player in creative mode. */
    public void method_57008(int amount, class_1309 entity) {
        if (!(entity instanceof class_1657 player && player.method_7337())) {
            method_7934(amount);
        }
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    /** Sets a component and returns the previous value (null if it had none). */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    /** Writes {id, count, components{id: int}}; only integer-valued components are saved. */
    public class_2487 method_57358(class_7225.class_7874 registries) {
        // An empty stack is still written out here as an id and a count, while the game refuses to
        // encode an empty stack; the registries argument is never used.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> {
            if (value instanceof Integer i) {
                saved.method_10569(class_7923.field_49658.method_10221(type).toString(), i);
            }
        });
        nbt.method_10566("components", saved);
        return nbt;
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        if (stack.method_7960()) {
            return field_8037;
        }
        class_2487 saved = nbt.method_10562("components");
        for (String key : saved.method_10541()) {
            stack.components.put(class_7923.field_49658.method_10223(class_2960.method_60654(key)), saved.method_10550(key));
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909());
    }
}
