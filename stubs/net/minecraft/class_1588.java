// Stand-in for the game's hostile mob base (class_1588, with the mob layer it inherits): target, looking, spawn setup, despawn.
package net.minecraft;

public abstract class class_1588 extends class_1309 {
    private class_1309 target;

    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() {
        return new class_5132.class_5133();
    }

    /** Spawn setup hook; the base keeps the spawn data it was given. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 entityData) {
        return entityData;
    }

    public class_1309 method_5968() {
        return target;
    }

    /** Turns towards the entity's eyes by at most the given degrees per axis. */
    public void method_5951(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - method_23317();
        double dz = entity.method_23321() - method_23321();
        double dy = entity.method_23320() - method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f;
        float pitch = (float) -(Math.atan2(dy, horizontal) * 57.2957763671875);
        method_36457(changeAngle(method_36455(), pitch, maxPitchChange));
        method_36456(changeAngle(method_36454(), yaw, maxYawChange));
    }

    private static float changeAngle(float from, float to, float max) {
        float delta = class_3532.method_15393(to - from);
        return from + Math.max(-max, Math.min(max, delta));
    }

    /** Whether the mob may vanish when no player is near; hostile mobs may. */
    @Override
    public boolean method_5974(double distanceSquared) {
        return true;
    }

    /** Removes the mob when the closest player is more than 128 blocks away and it may vanish. */
    public void method_5982() {
        double closest = -1.0;
        for (class_1657 player : method_37908().method_18456()) {
            double d = player.method_5707(method_19538());
            if (closest < 0.0 || d < closest) {
                closest = d;
            }
        }
        if (closest > 128.0 * 128.0 && method_5974(closest)) {
            method_31472();
        }
    }
}
