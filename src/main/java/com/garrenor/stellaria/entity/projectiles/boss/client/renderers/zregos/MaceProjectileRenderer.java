/*
 * Client renderer for MaceProjectile with no overrides. GeckoLib's entity renderer draws it, and
 * each renderer instance builds its own MaceProjectileModel.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos;

import com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos.MaceProjectileModel;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.MaceProjectile;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MaceProjectileRenderer extends GeoEntityRenderer<MaceProjectile> {
    public MaceProjectileRenderer(class_5617.class_5618 context) {
        super(context, new MaceProjectileModel());
    }
}
