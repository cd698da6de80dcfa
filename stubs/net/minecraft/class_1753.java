// Stand-in for the game's bow (class_1753): drawn while used, shoots an arrow on release.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/**
 * Draws while used and on release fires the player's ammo at three times the draw strength; unlike
 * the game's bow, only plain arrows count as ammo, not spectral or tipped ones from the arrows
 * tag.
 */
public class class_1753 extends class_1811 {
    public class_1753(class_1793 settings) {
        super(settings);
    }

    @Override
    public Predicate<class_1799> method_19268() {
        return stack -> stack.method_31574(class_1802.field_8107);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657 player) {
            class_1799 ammo = player.method_18808(stack);
            if (!ammo.method_7960()) {
                float pull = method_7722(method_7881(stack, user) - remainingUseTicks);
                if (pull >= 0.1f) {
                    List<class_1799> loaded = method_57390(stack, ammo, player);
                    if (world instanceof class_3218 serverWorld && !loaded.isEmpty()) {
                        method_57393(serverWorld, player, player.method_6058(), stack, loaded, pull * 3.0f, 1.0f, pull == 1.0f, null);
                    }
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248,
                            1.0f, 1.0f / (world.method_8409().method_43057() * 0.4f + 1.2f) + pull * 0.5f);
                    player.method_7259(class_3468.field_15372.method_14956(this));
                }
            }
        }
    }

    /** Draw strength from ticks drawn: 0 at once, 1 after 20 ticks. */
    public static float method_7722(int useTicks) {
        float f = useTicks / 20.0f;
        f = (f * f + f * 2.0f) / 3.0f;
        return Math.min(f, 1.0f);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    /** Starts drawing when the user has ammo (or is in creative mode). */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_7337() || !user.method_18808(stack).method_7960()) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22431(stack);
    }
}
