// Stand-in for the game's server player interaction manager (class_3225): using the item in a hand.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    /** Fabric's UseItemCallback first; then, unless the item cools down, the item's own use; the hand gets the result stack. */
    public class_1269 method_14230(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> callback = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (callback.method_5467() != class_1269.field_5811) {
            return callback.method_5467();
        }
        if (player.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        class_1799 after = result.method_5466();
        if (after != stack || after.method_7960()) {
            player.method_6122(hand, after.method_7960() ? class_1799.field_8037 : after);
        }
        return result.method_5467();
    }
}
