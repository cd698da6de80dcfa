// Stand-in for the game's per-entity attribute container (class_5131): values from the type's defaults.
package net.minecraft;

public class class_5131 {
    private final class_5132 defaults;

    public class_5131(class_5132 defaults) {
        this.defaults = defaults;
    }

    public double method_26852(class_1320 attribute) {
        return defaults.method_26864(attribute);
    }
}
