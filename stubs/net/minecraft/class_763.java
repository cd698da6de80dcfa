// Stand-in for the game's item models (class_763): an item's model from the baked model manager.
package net.minecraft;

public class class_763 {
    private final class_1092 manager;

    public class_763(class_1092 manager) {
        this.manager = manager;
    }

    public class_1092 method_3303() {
        return manager;
    }

    public class_1087 method_3308(class_1799 stack) {
        return manager.method_4742(class_1091.method_61078(class_7923.field_41178.method_10221(stack.method_7909())));
    }
}
