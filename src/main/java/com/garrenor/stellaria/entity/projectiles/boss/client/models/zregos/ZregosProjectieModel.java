/*
 * GeckoLib model for ZregosProjectile that returns fixed geometry and texture ids from
 * Stellaria.id and null for the animation.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class ZregosProjectieModel extends GeoModel<ZregosProjectile> {
    @Override
    public class_2960 getModelResource(ZregosProjectile zregosProjectile) {
        return Stellaria.id("geo/zregos_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ZregosProjectile zregosProjectile) {
        return Stellaria.id("textures/entity/zregos_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(ZregosProjectile zregosProjectile) {
        // Any turning of this model comes from the rotations ZregosProjectieRenderer puts on the
        // pose stack, not from an animation file.
        return null;
    }
}
