// Stand-in for the game's item entity (class_1542): a dropped stack that falls, slows down and is picked up by players.
package net.minecraft;

/**
 * A dropped stack that falls, slows on the ground and despawns after 6000 ticks; unlike the game's
 * item entity, it has no pickup delay and never merges with nearby stacks.
 */
public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> STACK = class_2945.method_12791(class_1542.class, class_2943.field_13322);
    private int itemAge;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
        method_6979(stack);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(STACK, class_1799.field_8037);
    }

    public class_1799 method_6983() {
        return field_6011.method_12789(STACK);
    }

    public void method_6979(class_1799 stack) {
        field_6011.method_12778(STACK, stack);
    }

    @Override
    protected double getGravity() {
        return 0.04;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798().method_1021(0.98);
        method_18799(method_24828() ? v.method_18805(0.6, 1, 0.6) : v);
        if (!method_37908().field_9236 && (++itemAge >= 6000 || method_6983().method_7960())) {
            method_31472();
        }
    }

    @Override
    public void method_5694(class_1657 player) {
        if (!method_37908().field_9236 && player.method_31548().method_7394(method_6983()) && method_6983().method_7960()) {
            method_31472();
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", itemAge);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        itemAge = nbt.method_10550("Age");
    }
}
