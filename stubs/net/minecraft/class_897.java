// Stand-in for the game's entity renderer base (class_897): texture, frustum check and the render entry point.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
    }

    /** Visible when the entity's box, grown by half a block, is inside the frustum. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return frustum.method_23093(entity.method_5829().method_1014(0.5));
    }

    /** The base pass draws nothing of its own (the game draws the name tag here). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    public abstract class_2960 method_3931(T entity);
}
