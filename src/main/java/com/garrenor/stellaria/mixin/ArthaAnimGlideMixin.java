/*
 * Hooks the head of class_1007's method_4215 so that each call first hands the player, yaw, tick
 * delta, pose stack, buffers and light to HandleAnim.lean. The callback is not cancelled, so the
 * original rendering still runs right after.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.renderHelpers.HandleAnim;

import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public class ArthaAnimGlideMixin {
    @Inject(method = "method_4215", at = @At("HEAD"))
    private void leanGlidingPlayer(class_742 abstractClientPlayer, float yaw, float tickDelta, class_4587 poseStack, class_4597 multiBufferSource, int light, CallbackInfo ci) {
        HandleAnim.lean(abstractClientPlayer, yaw, tickDelta, poseStack, multiBufferSource, light, ci);
    }
}
