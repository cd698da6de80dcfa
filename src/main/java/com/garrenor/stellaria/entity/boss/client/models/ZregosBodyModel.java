/*
 * Supplies the geometry and texture locations for ZregosBody, each built by Stellaria.id from a
 * fixed path, for the GeckoLib GeoModel lookups made when a body segment is drawn.
 */
package com.garrenor.stellaria.entity.boss.client.models;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.zregos.ZregosBody;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosBodyModel extends GeoModel<ZregosBody> {

    @Override
    public class_2960 getModelResource(ZregosBody object) {
        return Stellaria.id("geo/zregos_body.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosBody object) {
        return Stellaria.id(  "textures/entity/zregos_body.png");
    }

    /**
     * No animation file is given for body segments, so this returns null.
     */
    @Override
    public class_2960 getAnimationResource(ZregosBody animatable) {
        return null;
    }

}
