// Stand-in for GeckoLib's AnimationController: runs its predicate each render, plays set and triggered animations.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * No animation file is loaded, so a stage has no length of its own: a play-once animation ends
 * at the first later tick after its transition; looping and holding animations run until replaced.
 */
public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;
    private RawAnimation currentRawAnimation;
    private boolean needsAnimationReload;
    private double startTick;
    private double lastTick;
    /** Where the animations came from: the model's animation resource. */
    public class_2960 animationFile;
    /** Every animation name triggered on this controller, in order. */
    public final List<String> triggered = new ArrayList<>();
    /** Every animation started, in order (a repeated set of an equal animation does not restart it). */
    public final List<RawAnimation> started = new ArrayList<>();

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        needsAnimationReload = true;
        triggered.add(animName);
        return true;
    }

    public void stopTriggeredAnimation(String animName) {
        if (triggeredAnimation != null && (animName == null || triggerableAnimations.get(animName) == triggeredAnimation)) {
            if (currentRawAnimation == triggeredAnimation) {
                needsAnimationReload = true;
            }
            triggeredAnimation = null;
        }
    }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            currentRawAnimation = null;
        } else if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
            currentRawAnimation = animation;
            startTick = lastTick;
            needsAnimationReload = false;
            started.add(animation);
        }
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public boolean hasAnimationFinished() {
        return currentRawAnimation != null && currentRawAnimation.endsOnItsOwn() && lastTick > startTick + transitionLength;
    }

    /** One animation step at the given tick: the triggered animation until it ends, else the predicate. */
    public PlayState process(AnimationState<T> state, double tick, class_2960 animationFile) {
        this.lastTick = tick;
        this.animationFile = animationFile;
        state.withController(this);
        if (triggeredAnimation != null) {
            setAnimation(triggeredAnimation);
            if (!hasAnimationFinished()) {
                return PlayState.CONTINUE;
            }
            triggeredAnimation = null;
            needsAnimationReload = true;
        }
        PlayState result = stateHandler.handle(state);
        if (result == PlayState.STOP) {
            currentRawAnimation = null;
        }
        return result;
    }
}
