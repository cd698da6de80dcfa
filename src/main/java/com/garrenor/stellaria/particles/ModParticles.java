/*
 * Registers two particle types under the mod's ids when this class is first loaded, and keeps them
 * as constants for the client factory registration and for spawning code.
 */
package com.garrenor.stellaria.particles;

import com.garrenor.stellaria.Stellaria;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public class ModParticles {

    public static final class_2400 ZREGOS_STAR_BURST_NORMAL = registerParticle("zregos_star_burst_normal", FabricParticleTypes.simple(true));
    public static final class_2400 ZREGOS_STAR_LASER = registerParticle("zregos_star_laser", FabricParticleTypes.simple(true));

    private static class_2400 registerParticle(String name, class_2400 particleType) {
        // Registers the type under Stellaria.id(name) and returns it, so each constant holds the
        // same object the registry holds.
        return class_2378.method_10230(class_7923.field_41180, Stellaria.id(name), particleType);
    }

    /**
     * Has no body of its own; calling it forces the class to load, and loading runs both static
     * registrations above.
     */
    public static void init() {
        return;
    }
}
