/*
 * Client renderer for EndCrystalProjectile with no overrides. GeckoLib's entity renderer draws it
 * through a new EndCrystalProjectileModel per renderer.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.explosive.EndCrystalProjectile;

import com.garrenor.stellaria.entity.projectiles.player.explosive.EndCrystalProjectile;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EndCrystalProjectileRenderer extends GeoEntityRenderer<EndCrystalProjectile> {
    public EndCrystalProjectileRenderer(class_5617.class_5618 context) {
        super(context, new EndCrystalProjectileModel());
    }
}
