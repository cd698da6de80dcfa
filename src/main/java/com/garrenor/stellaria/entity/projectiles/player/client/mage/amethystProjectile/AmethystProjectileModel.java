/*
 * Gives GeckoLib resource locations for the amethyst projectile; only the texture has a path,
 * built with Stellaria.id, and AmethystProjectileRenderer binds that texture for its billboard
 * square instead of drawing a model.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.mage.amethystProjectile;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.mage.AmethystProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class AmethystProjectileModel extends GeoModel<AmethystProjectile> {

    @Override
    public class_2960 getModelResource(AmethystProjectile animatable) {
        return null;
    }

    @Override
    public class_2960 getTextureResource(AmethystProjectile animatable) {
        return Stellaria.id("textures/entity/amethyst_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(AmethystProjectile animatable) {
        return null;
    }
}
