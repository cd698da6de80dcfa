// Stand-in for the game's status effect instance (class_1293): effect, duration in ticks, amplifier.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    /** One tick: runs the effect's update hook when it asks to, counts down; false once it has run out. */
    public boolean method_5585(class_1309 entity) {
        if (duration > 0) {
            class_1291 effect = type.comp_349();
            if (effect.method_5552(duration, amplifier) && !effect.method_5572(entity, amplifier)) {
                duration = 0;
            } else {
                duration--;
            }
        }
        return duration > 0;
    }
}
