/*
 * Starts the minions' death effect on the client: it builds a Quasar emitter from the effect id,
 * attaches it to the given entity and hands it to Veil's particle manager.
 */
package com.garrenor.stellaria.particles;

import com.garrenor.stellaria.Stellaria;

import foundry.veil.api.client.render.VeilRenderSystem;
import foundry.veil.api.quasar.particle.ParticleEmitter;
import foundry.veil.api.quasar.particle.ParticleSystemManager;

import net.minecraft.class_1297;
import net.minecraft.class_2960;

public class QuasarParticlesHandler {
    public static void renderZregosMinionsParticlesDeath(class_1297 entity) {
        // Any exception from the renderer lookup, emitter creation or registration is dropped, so
        // a failure shows no effect and the caller carries on.
        try {
            class_2960 resourceLocation = Stellaria.id("zregos_minions_death_effect");
            ParticleSystemManager manager = VeilRenderSystem.renderer().getParticleManager();
            ParticleEmitter emitter = manager.createEmitter(resourceLocation);
            emitter.setAttachedEntity(entity);
            manager.addParticleSystem(emitter);
        } catch (Exception ignored) {
        }
    }
}
