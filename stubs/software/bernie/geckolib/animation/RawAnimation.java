// Stand-in for GeckoLib's RawAnimation: the recorded list of stages (animation name, loop type, times).
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public enum LoopType { PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }

    public record Stage(String animationName, LoopType loopType, int times) { }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animName) {
        return then(animName, LoopType.PLAY_ONCE, 1);
    }

    public RawAnimation thenLoop(String animName) {
        return then(animName, LoopType.LOOP, 1);
    }

    public RawAnimation thenPlayAndHold(String animName) {
        return then(animName, LoopType.HOLD_ON_LAST_FRAME, 1);
    }

    /**
     * GeckoLib adds one play-once stage per repeat; here a single stage holds the count, so the
     * stage list and equals differ from GeckoLib's.
     */
    public RawAnimation thenPlayXTimes(String animName, int times) {
        return then(animName, LoopType.PLAY_ONCE, times);
    }

    private RawAnimation then(String animName, LoopType loopType, int times) {
        stages.add(new Stage(animName, loopType, times));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    /** A looping or holding stage never ends on its own. */
    boolean endsOnItsOwn() {
        return stages.stream().allMatch(stage -> stage.loopType() == LoopType.PLAY_ONCE);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RawAnimation raw && raw.stages.equals(stages);
    }

    @Override
    public int hashCode() {
        return stages.hashCode();
    }

    @Override
    public String toString() {
        return "RawAnimation" + stages;
    }
}
