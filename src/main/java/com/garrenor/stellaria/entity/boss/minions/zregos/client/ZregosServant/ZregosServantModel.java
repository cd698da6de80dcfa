/*
 * Supplies GeckoLib with fixed geometry, texture and animation resource locations built with
 * Stellaria.id, the same for every servant instance whatever entity is passed in.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos.client.ZregosServant;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.minions.zregos.ZregosServant;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosServantModel extends GeoModel<ZregosServant> {

    @Override
    public class_2960 getModelResource(ZregosServant object) {
        return Stellaria.id("geo/zregos_servant.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosServant object) {
        return Stellaria.id("textures/entity/zregos_servant.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosServant object) {
        return Stellaria.id("animations/zregos_servant.animation.json");
    }
}
