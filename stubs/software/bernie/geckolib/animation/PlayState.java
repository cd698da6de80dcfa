// Stand-in for GeckoLib's PlayState: what an animation predicate returns.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
