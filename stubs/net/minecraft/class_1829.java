// Stand-in for the game's sword item (class_1829): single-stack item with attack modifiers from a tool material.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_1832 material, class_1793 settings) {
        super(settings.method_7889(1));
    }

    /** Attack damage bonus = base damage + the material's bonus; speed is the given modifier. */
    public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return new class_9285(baseAttackDamage + material.method_8028(), attackSpeed);
    }
}
