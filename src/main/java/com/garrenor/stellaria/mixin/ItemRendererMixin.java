/*
 * Rewrites the model argument at the start of the item render method. For four mod items drawn in
 * render mode field_4317, it fetches a model named after the item with an _inv suffix and the
 * inventory variant, and returns that model in place of the one passed in. These ids are the ones
 * ModelLoaderMixin registers, so the names must match in both files.
 */
package com.garrenor.stellaria.mixin;

import com.garrenor.stellaria.items.ModItems;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_918.class)
public class ItemRendererMixin {

    // Swap in the separate inventory models when rendered in the GUI
    @ModifyVariable(method = "method_23179",
            at = @At("HEAD"),
            argsOnly = true)
    public class_1087 useCyraModel(class_1087 value, class_1799 stack, class_811 renderMode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {

        // The checks run in order and the first match returns. A serpent's blade stack in
        // field_4317 mode gets serpents_blade_inv, while the same stack in any other mode keeps
        // its original model.
        if (stack.method_31574(ModItems.SERPENTS_BLADE) && renderMode == class_811.field_4317) {
            return ((ItemRendererAccessor) this).stellaria$getModel().method_3303().method_4742(new class_1091(class_2960.method_60655("stellaria", "serpents_blade_inv"), "inventory"));
        }

        if (stack.method_31574(ModItems.COSMIC_BOW) && renderMode == class_811.field_4317) {
            return ((ItemRendererAccessor) this).stellaria$getModel().method_3303().method_4742(new class_1091(class_2960.method_60655("stellaria", "cosmic_bow_inv"), "inventory"));
        }

        if (stack.method_31574(ModItems.STAFF_OF_FURY) && renderMode == class_811.field_4317) {
            return ((ItemRendererAccessor) this).stellaria$getModel().method_3303().method_4742(new class_1091(class_2960.method_60655("stellaria", "staff_of_fury_inv"), "inventory"));
        }

        if (stack.method_31574(ModItems.CELESTIAL_SHIELD) && renderMode == class_811.field_4317) {
            return ((ItemRendererAccessor) this).stellaria$getModel().method_3303().method_4742(new class_1091(class_2960.method_60655("stellaria", "celestial_shield_inv"), "inventory"));
        }

        // Every other item or mode gets the model it was passed.
        return value;
    }
}
