// Stand-in for GeckoLib's RenderUtil: the render clock in ticks (20 per second of wall time).
package software.bernie.geckolib.util;

public final class RenderUtil {
    private static final long START = System.nanoTime();

    public static double getCurrentTick() {
        return (System.nanoTime() - START) / 1e9 * 20d;
    }
}
