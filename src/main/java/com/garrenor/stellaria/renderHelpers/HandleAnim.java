/*
 * Tilts the player model through two lean angles that are pushed from outside by setting the
 * public xImpulse and zImpulse fields. Each call to lean uses up one step of each impulse to push
 * its angle, or eases the angle back to zero when no impulse is left. It then clamps both angles
 * to ±40 degrees and rotates the pose stack about two axes. The state is static, so every player
 * drawn through this method shares the same lean.
 */
package com.garrenor.stellaria.renderHelpers;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class HandleAnim {
    public static float xLean = 0;
    public static float xImpulse = 0;

    public static float zLean = 0;
    public static float zImpulse = 0;

    public static void lean(class_742 abstractClientPlayer, float tickDelta, float swingAmount, class_4587 poseStack, class_4597 multiBufferSource, int light, CallbackInfo ci) {
        float maxLean = 40;
        float leanSpeed = 6;

        if (xImpulse != 0) {
            // The impulse counts down by one per call toward zero, and its sign is read after that
            // step, so an impulse of 3 with a delta of 1 adds +6, +6 and then −6.
            xImpulse += (xImpulse > 0 ? -1 : 1);
            xLean += class_310.method_1551().method_60646().method_60636() * leanSpeed * (xImpulse > 0 ? 1 : -1);
        } else {
            // With no impulse left, the angle moves back toward zero at 4 per unit of delta and
            // snaps to 0 once below 5 in size, so 12 goes 8, 4, 0 and does not jitter around zero.
            xLean += class_310.method_1551().method_60646().method_60636() * (xLean > 0 ? -1 : 1) * 4;
            if (class_3532.method_15379(xLean) < 5) {
                xLean = 0;
            }
        }

        if (zImpulse != 0) {
            zImpulse += (zImpulse > 0 ? -1 : 1);
            zLean += class_310.method_1551().method_60646().method_60636() * leanSpeed * (zImpulse > 0 ? 1 : -1);
        } else {
            zLean += class_310.method_1551().method_60646().method_60636() * (zLean > 0 ? -1 : 1) * 4;
            if (class_3532.method_15379(zLean) < 5) {
                zLean = 0;
            }
        }

        // The clamp comes after both updates, so no impulse can lean past 40 degrees.
        if (zLean > maxLean) zLean = maxLean;
        if (zLean < -maxLean) zLean = -maxLean;

        if (xLean > maxLean) xLean = maxLean;
        if (xLean < -maxLean) xLean = -maxLean;

        // Each tilt is scaled by the size of one component of the normalised motion, which lies in
        // 0..1, so the lean shows in full only when the player moves along that axis.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(xLean * class_3532.method_15379((float) abstractClientPlayer.method_18798().method_1029().method_10215())));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-zLean * class_3532.method_15379((float) abstractClientPlayer.method_18798().method_1029().method_10216())));

    }
}
