/*
 * Draws a CosmicSpider in two passes. GeckoLib's normal render comes first. Then, on frames where
 * the entity's damaged ticker is positive, the same baked model is drawn again through a layer
 * built from the entity's texture, tinted by a packed colour.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos.client.CosmicSpider;

import com.garrenor.stellaria.entity.boss.minions.zregos.CosmicSpider;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws CosmicSpider through its model; while its damagedTicker is positive a red overlay pass is added,
 * as for Crystalius.
 */
public class CosmicSpiderRenderer extends GeoEntityRenderer<CosmicSpider> {
    public CosmicSpiderRenderer(class_5617.class_5618 context) {
        super(context, new CosmicSpiderModel());
    }

    @Override
    public void method_3936(CosmicSpider entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The normal pass runs first so the tint is drawn over it.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        if (entity.getDamagedTicker() > 0) {
            int alpha = 100;
            class_1921 overlay = class_1921.method_23028(method_3931(entity));
            // alpha << 24 | 0x00FF0000 gives 0x64FF0000: full red, no green or blue, and alpha 100
            // of 255.
            reRender(getGeoModel().getBakedModel(getGeoModel().getModelResource(entity)), poseStack, bufferSource, entity, overlay, bufferSource.getBuffer(overlay), partialTick, packedLight, class_4608.field_21444, alpha << 24 | 0x00FF0000);
        }
    }
}
