// Stand-in for GeckoLib's AnimatableManager: the controllers an animatable registered, by name.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * This stub holds only the controllers, whereas GeckoLib's manager also keeps bone snapshots and
 * extra per-render data.
 */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        registrar.controllers().forEach(c -> controllers.put(c.getName(), (AnimationController<T>) c));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    /** A null controller name tries every controller. */
    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : select(controllerName)) {
            if (controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    public void stopTriggeredAnimation(String controllerName, String animName) {
        select(controllerName).forEach(controller -> controller.stopTriggeredAnimation(animName));
    }

    private Iterable<AnimationController<T>> select(String controllerName) {
        if (controllerName == null) {
            return controllers.values();
        }
        AnimationController<T> controller = controllers.get(controllerName);
        return controller == null ? Collections.emptyList() : List.of(controller);
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
