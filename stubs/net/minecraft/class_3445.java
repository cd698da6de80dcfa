// Stand-in for the game's statistic (class_3445): one counted value of a stat type, used as a counter key.
package net.minecraft;

public class class_3445<T> {
    private final T value;

    class_3445(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "stat:" + value;
    }
}
