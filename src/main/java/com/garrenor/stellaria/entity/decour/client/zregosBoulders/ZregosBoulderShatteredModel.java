/*
 * Tells GeckoLib which geometry, texture and animation files draw the shattered Zregos boulder.
 */
package com.garrenor.stellaria.entity.decour.client.zregosBoulders;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.decour.zregosBoulders.ZregosBoulderShattered;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosBoulderShatteredModel extends GeoModel <ZregosBoulderShattered> {
    @Override
    public class_2960 getModelResource(ZregosBoulderShattered zregosBoulders) {
        return Stellaria.id("geo/zregos_boulders.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosBoulderShattered zregosBoulders) {
        // This texture is shared with the normal boulder model, while the geometry and animation
        // files differ.
        return Stellaria.id("textures/entity/zregos_boulders.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosBoulderShattered zregosBoulders) {
        return Stellaria.id("animations/zregos_boulders.animation.json");
    }
}
