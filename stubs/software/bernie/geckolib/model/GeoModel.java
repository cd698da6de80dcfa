// Stand-in for GeckoLib's GeoModel: the model, texture and animation resources, baked models and the animation step.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.network.GeckoLibNetwork;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<class_2960, BakedGeoModel> bakedModels = new HashMap<>();

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /**
     * A missing model is made empty here; GeckoLib looks it up in its loaded model cache and
     * throws when it is absent.
     */
    public BakedGeoModel getBakedModel(class_2960 location) {
        return bakedModels.computeIfAbsent(location, BakedGeoModel::new);
    }

    /** Runs every controller of the instance at the given animation tick. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state, double tick) {
        if (animatable instanceof class_1297 entity) {
            GeckoLibNetwork.deliverPending(entity);
        }
        class_2960 animations = getAnimationResource(animatable);
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
            controller.process(state, tick, animations);
        }
    }
}
