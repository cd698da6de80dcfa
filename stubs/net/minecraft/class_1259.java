// Stand-in for the game's boss bar (class_1259): name and fill percent (colour and style are not drawn).
package net.minecraft;

public abstract class class_1259 {
    private final class_2561 name;
    protected float field_5774 = 1.0f;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
    }

    public float method_5412() {
        return field_5774;
    }

    public void method_5408(float percent) {
        field_5774 = percent;
    }

    public enum class_1260 {
        field_5780
    }

    public enum class_1261 {
        field_5795
    }
}
