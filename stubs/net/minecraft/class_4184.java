// Stand-in for the game's camera (class_4184): position, pitch/yaw, rotation and the look/up plane vectors.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Holds the camera's position and angles. Setting the rotation rebuilds the quaternion and turns
 * the forward and up vectors with it. The update places the camera at the entity's interpolated
 * position raised to eye height, with no third-person offset.
 */
public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;
    private float field_18717;
    private float field_18718;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f horizontalPlane = new Vector3f(0, 0, 1);
    private final Vector3f verticalPlane = new Vector3f(0, 1, 0);

    public void update(class_1297 entity, float tickDelta) {
        method_19325(entity.method_36454(), entity.method_36455());
        class_243 pos = entity.method_30950(tickDelta);
        method_19322(pos.method_1031(0, entity.method_33571().field_1351 - entity.method_19538().field_1351, 0));
    }

    public void method_19325(float yaw, float pitch) {
        field_18717 = pitch;
        field_18718 = yaw;
        rotation.rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180), -pitch * ((float) Math.PI / 180), 0);
        new Vector3f(0, 0, -1).rotate(rotation, horizontalPlane);
        new Vector3f(0, 1, 0).rotate(rotation, verticalPlane);
    }

    public void method_19322(class_243 pos) {
        field_18712 = pos;
    }

    public class_243 method_19326() {
        return field_18712;
    }

    public Quaternionf method_23767() {
        return rotation;
    }

    public Vector3f method_19335() {
        return horizontalPlane;
    }

    public Vector3f method_19336() {
        return verticalPlane;
    }
}
