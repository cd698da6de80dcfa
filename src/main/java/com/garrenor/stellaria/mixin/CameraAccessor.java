/*
 * Generates getters and setters for the camera's private rotation fields and position vector. Each
 * setter writes the same field its getter reads, so other code can read and overwrite camera state
 * directly.
 */
package com.garrenor.stellaria.mixin;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4184.class)
public interface CameraAccessor {
    // xRot
    @Accessor("field_18717")
    float Stellaria$getXRot();

    // yRot
    @Accessor("field_18718")
    float Stellaria$getYRot();

    @Accessor("field_18717")
    void Stellaria$setXRot(float xRot);

    @Accessor("field_18718")
    void Stellaria$setYRot(float yRot);


    @Accessor("field_18712")
    class_243 Stellaria$getPos();

    @Accessor("field_18712")
    void Stellaria$setPos(class_243 pos);
}
