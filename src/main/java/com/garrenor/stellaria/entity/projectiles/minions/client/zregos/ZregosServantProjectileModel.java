/*
 * Gives GeckoLib the geometry and texture for the servant projectile, both resolved under the
 * mod's own namespace through Stellaria.id, and returns null where an animation resource would be
 * named.
 */
package com.garrenor.stellaria.entity.projectiles.minions.client.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.minions.zregos.ZregosServantProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosServantProjectileModel extends GeoModel<ZregosServantProjectile> {

    @Override
    public class_2960 getModelResource(ZregosServantProjectile animatable) {
        return Stellaria.id("geo/zregos_servant_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosServantProjectile animatable) {
        return Stellaria.id("textures/entity/zregos_servant_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosServantProjectile animatable) {
        return null;
    }
}
