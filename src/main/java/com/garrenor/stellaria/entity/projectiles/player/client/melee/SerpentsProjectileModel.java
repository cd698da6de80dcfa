/*
 * Points GeckoLib at the geometry, texture and animation files for the serpent's projectile, each
 * built under the mod's namespace with Stellaria.id. None of the three paths depend on the
 * animatable passed in, so every projectile shares the same model, look and animations.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.melee;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.melee.SerpentsProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class SerpentsProjectileModel extends GeoModel<SerpentsProjectile> {

    @Override
    public class_2960 getModelResource(SerpentsProjectile animatable) {
        return Stellaria.id("geo/serpents_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SerpentsProjectile animatable) {
        return Stellaria.id("textures/entity/serpents_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(SerpentsProjectile animatable) {
        return Stellaria.id("animations/serpents_projectile.animation.json");
    }
}
