/*
 * Maps any DraconicCrystalBlockEntity to fixed geometry, texture and animation paths built by
 * Stellaria.id, ignoring which entity is passed in.
 */
package com.garrenor.stellaria.blocks.portal;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DraconicCrystalBlockEntityModel extends GeoModel <DraconicCrystalBlockEntity>{
    @Override
    public class_2960 getModelResource(DraconicCrystalBlockEntity draconicCrystalBlockEntity) {
        return Stellaria.id("geo/draconic_crystal_block.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DraconicCrystalBlockEntity draconicCrystalBlockEntity) {
        // This path is kept identical to the renderer's getTextureLocation, which is the one the
        // render layer is actually built from.
        return Stellaria.id("textures/block/draconic_crystal_block.png");
    }

    @Override
    public class_2960 getAnimationResource(DraconicCrystalBlockEntity animatable) {
        return Stellaria.id("animations/draconic_crystal_block.animation.json");
    }
}
