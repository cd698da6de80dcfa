// Stand-in for the game's client world (class_638): the client's copy of a world; its particles go to the particle factories.
package net.minecraft;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key, long seed) {
        super(key, true, seed);
    }

    public void method_18116() {
        tickWorld();
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(effect, x, y, z, 1, vx, vy, vz, 0, null));
        spawn(effect.method_10295(), effect, x, y, z, vx, vy, vz);
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2394> void spawn(class_2396<T> type, class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        ParticleFactoryRegistry.getInstance().spawn(type, (T) effect, this, x, y, z, vx, vy, vz);
    }

    /** What the game's client does with a particle packet: one particle, or count of them spread by a gaussian. */
    public void receiveParticles(class_1937.Particle p) {
        if (p.count() == 0) {
            method_8406(p.effect(), p.x(), p.y(), p.z(), p.speed() * p.dx(), p.speed() * p.dy(), p.speed() * p.dz());
            return;
        }
        for (int i = 0; i < p.count(); i++) {
            double ox = field_9229.method_43059() * p.dx();
            double oy = field_9229.method_43059() * p.dy();
            double oz = field_9229.method_43059() * p.dz();
            method_8406(p.effect(), p.x() + ox, p.y() + oy, p.z() + oz, field_9229.method_43059() * p.speed(),
                    field_9229.method_43059() * p.speed(), field_9229.method_43059() * p.speed());
        }
    }
}
