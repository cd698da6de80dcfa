// Stand-in for the game's arrow entity (class_1667): the arrow a bow shoots, carrying the stack it was made from.
package net.minecraft;

public class class_1667 extends class_1665 {
    private class_1799 stack = class_1799.field_8037;

    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    public class_1667(class_1937 world, class_1309 owner, class_1799 stack) {
        this(class_1299.field_6122, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
        this.stack = stack.method_7972();
        if (owner instanceof class_1657 player) {
            field_7572 = player.method_7337() ? class_1666.field_7594 : class_1666.field_7593;
        }
    }

    @Override
    protected class_1799 method_57314() {
        return stack;
    }
}
