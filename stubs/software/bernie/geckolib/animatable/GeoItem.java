// Stand-in for GeckoLib's GeoItem: item animatable; per-stack ids, synced triggers and its render provider.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.cache.AnimatableIdCache;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.RenderUtil;

public interface GeoItem extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibNetwork.registerSyncedAnimatable(animatable);
    }

    static long getId(class_1799 stack) {
        return stack.method_57825(AnimatableIdCache.STACK_ID, Long.MAX_VALUE);
    }

    static long getOrAssignId(class_1799 stack, class_3218 level) {
        Long id = stack.method_57824(AnimatableIdCache.STACK_ID);
        if (id == null) {
            id = AnimatableIdCache.getFreeId(level);
            stack.method_57379(AnimatableIdCache.STACK_ID, id);
        }
        return id;
    }

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }

    @Override
    default double getTick(Object itemStack) {
        return RenderUtil.getCurrentTick();
    }

    /**
     * GeckoLib sends a server-side trigger as a packet to the clients tracking the entity; here
     * itemTrigger applies it in the same process instead.
     */
    default void triggerAnim(class_1297 relatedEntity, long instanceId, String controllerName, String animName) {
        GeckoLibNetwork.itemTrigger(this, relatedEntity, instanceId, controllerName, animName);
    }
}
