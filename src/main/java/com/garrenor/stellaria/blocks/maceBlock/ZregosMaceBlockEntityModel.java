/*
 * Resolves the placed mace's geometry, texture and animation file as fixed ids under the mod
 * namespace, whichever block entity is passed, so every placed mace shares them.
 */
package com.garrenor.stellaria.blocks.maceBlock;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * The placed mace uses the same geometry, texture and animations as the ZregosMace entity.
 */
public class ZregosMaceBlockEntityModel extends GeoModel<ZregosMaceBlockEntity> {
    @Override
    public class_2960 getModelResource(ZregosMaceBlockEntity animatable) {
        return Stellaria.id("geo/zregos_mace.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosMaceBlockEntity animatable) {
        return Stellaria.id("textures/entity/zregos_mace.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosMaceBlockEntity animatable) {
        return Stellaria.id("animations/zregos_mace.animation.json");
    }
}
