/*
 * Points the Zregos head at its geometry, texture and animation files, each a fixed path passed to
 * Stellaria.id; unlike the body and tail models, this one also supplies an animation file.
 */
package com.garrenor.stellaria.entity.boss.client.models;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosModel extends GeoModel<Zregos> {

    @Override
    public class_2960 getModelResource(Zregos object) {
        return Stellaria.id(  "geo/zregos_head.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Zregos object) {
        return Stellaria.id(  "textures/entity/zregos_head.png");
    }

    @Override
    public class_2960 getAnimationResource(Zregos animatable) {
        return Stellaria.id(  "animations/zregos_head.animation.json");
    }

}
