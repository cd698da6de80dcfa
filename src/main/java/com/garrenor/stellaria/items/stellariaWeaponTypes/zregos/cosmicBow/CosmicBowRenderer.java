/*
 * Draws the cosmic bow through GeckoLib with CosmicBowModel, using the render type built by
 * class_1921.method_23028 from the model texture.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.cosmicBow;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CosmicBowRenderer extends GeoItemRenderer<CosmicBow> {
    public CosmicBowRenderer() {
        super(new CosmicBowModel());
    }

    @Override
    public void defaultRender(class_4587 poseStack, CosmicBow animatable, class_4597 bufferSource, @Nullable class_1921 renderType, @Nullable class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // Passes the fixed packed light 15728880 in place of the caller's packedLight, so the bow
        // is lit the same wherever it is drawn.
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, 15728880);
    }

    @Override
    public @Nullable class_1921 getRenderType(CosmicBow animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }
}
