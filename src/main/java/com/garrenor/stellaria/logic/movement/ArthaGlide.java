/*
 * Applies one glide step to a non-creative player: forward and strafe input become horizontal
 * motion by yaw, jump, shift and pitch become vertical motion, HandleAnim gets lean values, and
 * the motion is added. Tapping shift charges a dodge timer that fires an extra push. The timer,
 * the last shift state and deltaX/deltaZ are static, so they are shared by all calls and all
 * players.
 */
package com.garrenor.stellaria.logic.movement;

import com.garrenor.stellaria.effects.ModStatusEffects;
import com.garrenor.stellaria.renderHelpers.HandleAnim;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3532;

public abstract class ArthaGlide {
    private static boolean wasShifting = false;
    /**
     * Moves one step toward zero per call, a shift toggle adds 50, and reaching 110 dodges. For
     * example, toggles on three calls in a row give 50, 99 and 148, which fires a dodge and sets
     * the timer to -30.
     */
    private static float dodgeTimer = 0f;
    public static double deltaX;
    public static double deltaZ;

    public static void glidePLayer(class_1657 player, float forwardImpulse, float leftImpulse, boolean jump, boolean shift) {

        // Check if player is creative, if so, cancel
        if (player.method_7337()) {
            return;
        }

        if (dodgeTimer > 0) {
            dodgeTimer -= 1;
        }

        if (dodgeTimer < 0) {
            dodgeTimer += 1;
        }



        double yawRad = Math.toRadians(player.method_36454());
        double deltaX_forward = -class_3532.method_15374((float)yawRad) * forwardImpulse;
        double deltaZ_forward = class_3532.method_15362((float)yawRad) * forwardImpulse;
        double deltaX_left = class_3532.method_15362((float)yawRad) * leftImpulse;
        double deltaZ_left = class_3532.method_15374((float)yawRad) * leftImpulse;
        deltaX = deltaX_forward + deltaX_left;
        deltaZ = deltaZ_forward + deltaZ_left;
        double deltaY = 0;

        if (shift && !jump) {
            deltaY = -0.03;
        }

        if (!shift && jump) {
            deltaY = 0.03;
        }

        if (forwardImpulse != 0) {
            deltaY -= player.method_36455() / 3000f;
        }

        // Scales all three parts, but only horizontal motion is later divided by 20. Forward input
        // 1 at yaw 0 gives deltaZ 3.3 and a push of 0.165.
        float speed = 3.3f;
        deltaX *= speed;
        deltaY *= speed;
        deltaZ *= speed;

        float ticker = class_310.method_1551().method_60646().method_60636() * 30;

        float impulseStr = 80f;
        if (deltaZ != 0)  {

            HandleAnim.xImpulse = (float) deltaZ > 0 ? impulseStr : -impulseStr;
        }
        if (deltaX != 0) {
            HandleAnim.zImpulse = (float) deltaX > 0 ? impulseStr : -impulseStr;
        }

        // Apply motion to player
        player.method_5762(deltaX /  20, deltaY, deltaZ / 20);

        if (wasShifting != shift) {

            // While the timer is negative after a dodge, toggles add nothing, so the next dodge
            // waits at least 30 calls.
            if (dodgeTimer >= 0f) {
                dodgeTimer += 50;
            }
        }

        if (dodgeTimer >= 110) {
            dodgePlayer(player, deltaX, deltaZ);

        }

        player.field_6037 = true;
        wasShifting = shift;

        if (player.method_6059(ModStatusEffects.CHAINED)) {
            player.method_18800(0, 0, 0);
        }

    }

    private static void dodgePlayer(class_1657 player, double deltaX, double deltaZ) {
        // Adds the scaled deltas without the divide by 20, so the dodge push is 20 times a normal
        // step's horizontal push.
        player.method_5762(deltaX * 1, 0, deltaZ);
        dodgeTimer = -30f;
    }

    private static void dodgePlayer(float forwardImpulse) {
    }
}
