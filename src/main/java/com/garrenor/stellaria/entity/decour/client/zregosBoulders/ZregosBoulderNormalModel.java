/*
 * Tells GeckoLib which geometry, texture and animation files draw the normal Zregos boulder.
 */
package com.garrenor.stellaria.entity.decour.client.zregosBoulders;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderNormal;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosBoulderNormalModel extends GeoModel <ZregosBoulderNormal> {
    @Override
    public class_2960 getModelResource(ZregosBoulderNormal zregosBoulders) {
        return Stellaria.id("geo/zregos_boulders_normal.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosBoulderNormal zregosBoulders) {
        // This texture is shared with the shattered boulder model, while the geometry and
        // animation files are its own.
        return Stellaria.id("textures/entity/zregos_boulders.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosBoulderNormal zregosBoulders) {
        return Stellaria.id("animations/zregos_boulders_normal.animation.json");
    }
}
