/*
 * Cancels the targeted player method at its head whenever the player's current world key equals
 * the Artha dimension key, so none of its body runs there. In every other dimension the method
 * runs unchanged.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.world.dimension.ModDimensions;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class ArthaKeepInvMixin {
    @Inject(method = "method_16078", at = @At("HEAD"), cancellable = true)
    private void stellaria$noEquipmentDrop(CallbackInfo ci) {

        // Check if this player is in the Artha dimension
        class_1657 player = (class_1657) (Object) this;

        if (player.method_37908().method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)) {
            // No equipment drops there
            ci.cancel();
        }
    }
}
