/*
 * Supplies GeckoLib with the geometry, texture and animation locations for the end crystal
 * projectile, each built through Stellaria.id from a fixed path. The instance argument is never
 * read, so every projectile of this type shares the same three resources.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.explosive.EndCrystalProjectile;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.explosive.EndCrystalProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class EndCrystalProjectileModel extends GeoModel<EndCrystalProjectile> {
    @Override
    public class_2960 getModelResource(EndCrystalProjectile animatable) {
       return Stellaria.id("geo/end_crystal_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(EndCrystalProjectile animatable) {
       return Stellaria.id("textures/entity/end_crystal_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(EndCrystalProjectile animatable) {
        return Stellaria.id("animations/end_crystal_projectile.animation.json");
    }
}
