/*
 * Renders the normal boulder as a full-bright GeckoLib model that rises into place from far below,
 * then draws a beacon effect through ClientShaderHandler. The render method advances a client-side
 * ticker on the entity by the frame time before calling super. preRender reads that ticker to
 * compute the vertical offset, so the ticker must be updated first.
 */
package com.garrenor.stellaria.entity.decour.client.zregosBoulders;

import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderNormal;
import com.garrenor.stellaria.shader.ClientShaderHandler;
import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.util.Easing;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosBoulderNormalRenderer extends GeoEntityRenderer<ZregosBoulderNormal> {

    public ZregosBoulderNormalRenderer(class_5617.class_5618 context) {
        super(context, new ZregosBoulderNormalModel());
    }

    @Override
    public void preRender(class_4587 poseStack, ZregosBoulderNormal zregosBoulderNormal, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // Progress is the ticker clamped to [0, ASCEND_TIMER] and divided by it, so it runs from 0
        // to 1. At 0 the offset is -200, which puts the model 196 blocks down, and at 1 it is 0,
        // leaving the model 4 blocks up.
        float tranzition = class_3532.method_15363(zregosBoulderNormal.getClientTicker(), 0, zregosBoulderNormal.getASCEND_TIMER()) / zregosBoulderNormal.getASCEND_TIMER();
        float easedTranz = 1 - Easing.EASE_OUT_EXPO.ease(tranzition);
        float ascendOffset = -200 * easedTranz;
        poseStack.method_46416(0, 4 + ascendOffset, 0);
        super.preRender(poseStack, zregosBoulderNormal, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public void method_3936(ZregosBoulderNormal zregosBoulderNormal, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        zregosBoulderNormal.setClientTicker(zregosBoulderNormal.getClientTicker() + class_310.method_1551().method_60646().method_60636());
        // 15728880 is the packed value for full sky and block light, so the boulder looks equally
        // bright everywhere.
        super.method_3936(zregosBoulderNormal, entityYaw, partialTick, poseStack, bufferSource, 15728880);
        renderBoulderBeacon(zregosBoulderNormal, zregosBoulderNormal.field_6012);
        RenderSystem.enableDepthTest();
    }
    private void renderBoulderBeacon(ZregosBoulderNormal zregosBoulderNormal, float tickCount) {
        class_243 position = zregosBoulderNormal.method_30950(1f).method_1031(0, 2.5, 0);
        // The beacon time is the tick count minus ASCEND_TIMER, clamped to [0, 6767]. It therefore
        // stays at 0 until the ascent length has passed in ticks.
        ClientShaderHandler.renderBoulderBeacon(position, class_3532.method_15363(tickCount - zregosBoulderNormal.getASCEND_TIMER(), 0, 6767f));
    }
    /**
     * The boulder always renders, since during the ascent the model can sit up to 200 blocks away
     * from the entity's bounds.
     */
    @Override
    public boolean method_3933(ZregosBoulderNormal entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    @Nullable
    @Override
    public class_1921 getRenderType(ZregosBoulderNormal animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }
}
