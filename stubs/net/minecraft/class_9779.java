// Stand-in for the game's render tick counter (class_9779): the last frame's length in ticks and the partial tick.
package net.minecraft;

public class class_9779 {
    private float lastFrameDuration = 1;
    private float tickDelta;

    public void set(float lastFrameDuration, float tickDelta) {
        this.lastFrameDuration = lastFrameDuration;
        this.tickDelta = tickDelta;
    }

    public float method_60636() {
        return lastFrameDuration;
    }

    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
