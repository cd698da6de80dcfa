/*
 * Cancels the cloud rendering method at its head when the renderer's shadowed client world is the
 * Artha dimension, so no clouds are drawn there. In any other world, or with no world, the method
 * runs normally.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.world.dimension.ModDimensions;

import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_761;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class CloudsBeGoneMixin {
    // Clouds are not rendered in the Artha dimension

    @Shadow private class_638 field_4085;

    @Inject(method = "method_3259", at = @At("HEAD"), cancellable = true)
    private void hideCloudsInArtha(class_4587 matrices, Matrix4f postionMatrix, Matrix4f projectionMatrix, float tickDelta, double cameraX, double cameraY, double cameraZ, CallbackInfo ci) {
        // The shadowed world can be null, so it is checked before its dimension key is read.
        if (field_4085 != null) {
            if (field_4085.method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)) {
                ci.cancel();
            }
        }
    }
}
