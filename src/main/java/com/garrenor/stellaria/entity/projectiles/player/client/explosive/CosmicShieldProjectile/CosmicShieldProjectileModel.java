/*
 * Supplies GeckoLib with the geometry and texture locations for the shield projectile, each
 * resolved through Stellaria.id; the same paths are returned whatever instance is passed.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.explosive.CosmicShieldProjectile;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.explosive.CosmicShieldProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CosmicShieldProjectileModel extends GeoModel<CosmicShieldProjectile> {
    @Override
    public class_2960 getModelResource(CosmicShieldProjectile animatable) {
       return Stellaria.id("geo/cosmic_shield_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CosmicShieldProjectile animatable) {
       return Stellaria.id("textures/entity/cosmic_shield_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(CosmicShieldProjectile animatable) {
        // No animation resource is returned, so this model names no animation file.
        return null;
    }
}
