// Stand-in for the game's status effect (class_1291): the per-tick, applied and removed hooks.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }

    /** Whether the update hook runs this tick; the game's base effect says no. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** Per-tick hook; returning false removes the effect. */
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    public void method_58620(class_1309 entity, int amplifier) {
    }

    public void method_5562(class_5131 attributes) {
    }
}
