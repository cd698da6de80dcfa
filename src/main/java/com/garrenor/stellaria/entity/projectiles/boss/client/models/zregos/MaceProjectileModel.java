/*
 * GeckoLib model that maps every MaceProjectile to one geometry id and one texture id built by
 * Stellaria.id, without looking at the instance passed in.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.MaceProjectile;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class MaceProjectileModel extends GeoModel<MaceProjectile> {

    @Override
    public class_2960 getModelResource(MaceProjectile animatable) {
        return Stellaria.id("geo/mace_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(MaceProjectile animatable) {
        return Stellaria.id("textures/entity/mace_projectile.png");
    }

    @Override
    public class_2960 getAnimationResource(MaceProjectile animatable) {
        // Returns null instead of an id, so no animation file is named for this model.
        return null;
    }
}
