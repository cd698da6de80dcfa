/*
 * Draws each ZregosMaceBlockEntity through GeckoLib's block renderer, and each renderer instance
 * builds its own ZregosMaceBlockEntityModel.
 */
package com.garrenor.stellaria.blocks.maceBlock;

import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ZregosMaceBlockEntityRenderer extends GeoBlockRenderer<ZregosMaceBlockEntity> {

    public ZregosMaceBlockEntityRenderer(class_5614.class_5615 context) {
        super(new ZregosMaceBlockEntityModel());
    }
}
