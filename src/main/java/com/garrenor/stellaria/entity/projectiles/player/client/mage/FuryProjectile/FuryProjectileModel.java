/*
 * Gives GeckoLib fixed geometry, texture and animation paths for the fury projectile, each built
 * with Stellaria.id; the animatable argument is ignored, so every FuryProjectile shares the same
 * three resources, and FuryProjectileRenderer hands one instance to GeckoLib.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.mage.FuryProjectile;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.mage.FuryProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class FuryProjectileModel extends GeoModel<FuryProjectile> {
    @Override
    public class_2960 getModelResource(FuryProjectile animatable) {
        return Stellaria.id("geo/fury_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(FuryProjectile animatable) {
        return Stellaria.id("textures/entity/fury_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(FuryProjectile animatable) {
        return Stellaria.id("animations/fury_projectile.animation.json");
    }
}
