/*
 * Points the ZregosMace GeckoLib model at fixed Stellaria geometry, texture and animation
 * resources; no path depends on the animatable passed in.
 */
package com.garrenor.stellaria.entity.decour.client.zregosMace;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.decour.zregosMace.ZregosMace;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * ZregosMaceRenderer creates one of these for each renderer it constructs.
 */
public class ZregosMaceModel extends GeoModel<ZregosMace> {


    @Override
    public class_2960 getModelResource(ZregosMace animatable) {
        return Stellaria.id("geo/zregos_mace.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosMace animatable) {
        return Stellaria.id("textures/entity/zregos_mace.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosMace animatable) {
        return Stellaria.id("animations/zregos_mace.animation.json");
    }
}
