/*
 * Draws the staff with GeckoLib using StaffOfFuryModel. It replaces the incoming light level and
 * picks the render type from the texture alone, and StaffOfFury creates one renderer per
 * GeoRenderProvider.
 */
package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.staffOfFury;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class StaffOfFuryRenderer extends GeoItemRenderer<StaffOfFury> {
    public StaffOfFuryRenderer() {
        super(new StaffOfFuryModel());
    }

    // always rendered at full brightness
    @Override
    public void defaultRender(class_4587 poseStack, StaffOfFury animatable, class_4597 bufferSource, @Nullable class_1921 renderType, @Nullable class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // 0xF000F0 packs 240 into both 16-bit halves of the light value, and it replaces whatever
        // packedLight arrived.
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, 0xF000F0);
    }

    /**
     * Only the texture decides the type; bufferSource and partialTick are ignored.
     */
    @Nullable
    @Override
    public class_1921 getRenderType(StaffOfFury animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }
}
