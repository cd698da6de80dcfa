/*
 * Exposes the item renderer's private field_4732 so that ItemRendererMixin can look models up
 * through it.
 */
package com.garrenor.stellaria.mixin;

import net.minecraft.class_763;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_918.class)
public interface ItemRendererAccessor {
    @Accessor("field_4732")
    class_763 stellaria$getModel();

}
