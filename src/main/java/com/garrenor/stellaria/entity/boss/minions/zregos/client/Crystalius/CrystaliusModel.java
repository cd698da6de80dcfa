/*
 * Points GeckoLib at the Crystalius geometry, texture and animation files under the mod namespace
 * via Stellaria.id. The entity argument is never read, so every instance shares these three
 * resources.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos.client.Crystalius;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CrystaliusModel extends GeoModel<Crystalius> {
    @Override
    public class_2960 getModelResource(Crystalius crystalius) {
        return Stellaria.id("geo/crystalius.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Crystalius crystalius) {
        return Stellaria.id("textures/entity/crystalius.png");
    }

    @Override
    public class_2960 getAnimationResource(Crystalius crystalius) {
        return Stellaria.id("animations/crystalius.animation.json");
    }
}
