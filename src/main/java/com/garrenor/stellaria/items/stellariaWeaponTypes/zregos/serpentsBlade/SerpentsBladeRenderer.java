/*
 * Draws the serpent's blade through GeckoLib with SerpentsBladeModel and the render type from
 * class_1921.method_23028 on the model texture.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.serpentsBlade;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SerpentsBladeRenderer extends GeoItemRenderer<SerpentsBlade> {
    public SerpentsBladeRenderer() {
        super(new SerpentsBladeModel());
    }

    @Override
    public void defaultRender(class_4587 poseStack, SerpentsBlade animatable, class_4597 bufferSource, @Nullable class_1921 renderType, @Nullable class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // Replaces the caller's packedLight with the fixed value 15728880, so the blade's lighting
        // does not change with its surroundings.
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, 15728880);
    }

    @Override
    public @Nullable class_1921 getRenderType(SerpentsBlade animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }
}
