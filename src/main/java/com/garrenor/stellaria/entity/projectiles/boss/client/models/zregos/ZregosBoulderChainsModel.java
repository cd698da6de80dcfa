/*
 * GeckoLib model that gives every ZregosBouldersChains the same geometry, texture and animation
 * ids from Stellaria.id, ignoring the instance passed in.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosBouldersChains;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosBoulderChainsModel extends GeoModel<ZregosBouldersChains> {
    @Override
    public class_2960 getModelResource(ZregosBouldersChains object) {
        return Stellaria.id("geo/zregos_boulders_chains.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosBouldersChains object) {
        return Stellaria.id("textures/entity/zregos_boulders_chains.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosBouldersChains animatable) {
        // The animation id shares the zregos_boulders_chains stem used by the geometry and
        // texture.
        return Stellaria.id("animations/zregos_boulders_chains.animation.json");
    }
}
