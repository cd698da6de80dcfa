/*
 * Maps ZregosTail to its tail geometry and texture through fixed Stellaria.id paths, for GeckoLib
 * to load when a tail is drawn.
 */
package com.garrenor.stellaria.entity.boss.client.models;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.zregos.ZregosTail;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosTailModel extends GeoModel<ZregosTail> {

    @Override
    public class_2960 getModelResource(ZregosTail object) {
        return Stellaria.id(  "geo/zregos_tail.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosTail object) {
        return Stellaria.id(  "textures/entity/zregos_tail.png");
    }

    /**
     * The tail has no animation file, so null is returned.
     */
    @Override
    public class_2960 getAnimationResource(ZregosTail animatable) {
        return null;
    }

}
