/*
 * Injects into the model loader's constructor just before its calls to method_61073. It then calls
 * that shadowed method itself with four extra ids, one for each _inv model, so those models are
 * requested along with the rest.
 */
package com.garrenor.stellaria.mixin;

import java.util.Map;

import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_324;
import net.minecraft.class_3695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1088.class)
public abstract class ModelLoaderMixin {
    @Shadow protected abstract void method_61073(class_1091 id);

    // Registers the extra inventory models so they get loaded
    @Inject(method = "<init>",
            at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1088;method_61073(Lnet/minecraft/class_1091;)V"
            ))
    public void addInventoryModels(
            class_324 blockColors,
            class_3695 profiler,
            Map jsonUnbakedModels,
            Map blockStates,
            CallbackInfo ci
    ) {
        // Each string is parsed as namespace:path and wrapped by class_1091.method_61078. These
        // paths must stay identical to the ones ItemRendererMixin looks up, or the two files would
        // refer to different models.
        this.method_61073(class_1091.method_61078(class_2960.method_60654("stellaria:serpents_blade_inv")));
        this.method_61073(class_1091.method_61078(class_2960.method_60654("stellaria:cosmic_bow_inv")));
        this.method_61073(class_1091.method_61078(class_2960.method_60654("stellaria:staff_of_fury_inv")));
        this.method_61073(class_1091.method_61078(class_2960.method_60654("stellaria:celestial_shield_inv")));
    }
}
