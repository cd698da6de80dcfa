/*
 * Binds a factory to each of the two particle types on the client, so spawning either type builds
 * the matching particle class with the sprite set handed to its Factory.
 */
package com.garrenor.stellaria.particles;

import com.garrenor.stellaria.particles.zregos.ZregosStarBurstNormal;
import com.garrenor.stellaria.particles.zregos.ZregosStarLaser;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class ModParticlesBuilder {
    public static void init() {
        // Reading ModParticles' constants loads that class first, so both types are registered
        // before their factories are bound.
        ParticleFactoryRegistry.getInstance().register(ModParticles.ZREGOS_STAR_BURST_NORMAL, ZregosStarBurstNormal.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.ZREGOS_STAR_LASER, ZregosStarLaser.Factory::new);
    }
}
