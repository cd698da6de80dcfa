// Stand-in for the game's entity attribute (class_1320): a key and the value used when a type sets none.
package net.minecraft;

public class class_1320 {
    private final String key;
    private final double fallback;

    public class_1320(String key, double fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public double method_6187() {
        return fallback;
    }

    @Override
    public String toString() {
        return key;
    }
}
