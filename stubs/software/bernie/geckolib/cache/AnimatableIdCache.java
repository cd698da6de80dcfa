// Stand-in for GeckoLib's AnimatableIdCache: free ids for item stacks and the stack component holding them.
package software.bernie.geckolib.cache;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class AnimatableIdCache {
    public static final class_9331<Long> STACK_ID = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("geckolib", "stack_animatable_id"), class_9331.<Long>method_57873().method_57880());
    private static long lastId = -1;

    public static long getFreeId(class_3218 level) {
        return ++lastId;
    }
}
