// Stand-in for GeckoLib's GeckoLibUtil: the instance cache suited to an animatable.
package software.bernie.geckolib.util;

import net.minecraft.class_1297;
import net.minecraft.class_2586;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.InstancedAnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;

public final class GeckoLibUtil {
    /** Entities and block entities get their own manager; other (shared) objects one per instance id. */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return animatable instanceof class_1297 || animatable instanceof class_2586
                ? new InstancedAnimatableInstanceCache(animatable)
                : new SingletonAnimatableInstanceCache(animatable);
    }
}
