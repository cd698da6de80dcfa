/*
 * Makes method_56989 return 0.0 at once for any entity whose world key is the Artha dimension key,
 * skipping its normal computation. In other worlds the method runs unchanged.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.world.dimension.ModDimensions;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class NoGravityMixin {
    @Shadow
    private class_1937 field_6002;
    /**
     * Holds this mixin instance cast to the target entity type, so the handler can call entity
     * methods on it.
     */
    @Unique
    private class_1297 entity = (class_1297)(Object) this;

    @Inject(at = @At("HEAD"), method = "method_56989", cancellable = true)
    private void setNoGravityInArtha(CallbackInfoReturnable<Double> cir){
        if (entity.method_37908().method_27983() == ModDimensions.ARTHA_LEVEL_KEY){
            cir.setReturnValue(0.0);
            cir.cancel();
        }
}

}
