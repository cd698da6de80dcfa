// Stand-in for the game's server world (class_3218): its server, spawn point, UUID lookup, tick, particles sent to players.
package net.minecraft;

import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

/**
 * Holds the world's server and a fixed spawn, finds entities by UUID in its entity list, ticks
 * through tickWorld and hands particles to the client. The tick ignores its BooleanSupplier; the
 * game passes it on to cut work short when the tick runs late.
 */
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_2338 spawnPos = new class_2338(0, 64, 0);
    private final float spawnAngle = 0;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, false, seed);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) {
            if (e.method_5667().equals(uuid) && !e.method_31481()) {
                return e;
            }
        }
        return null;
    }

    public class_2338 method_43126() {
        return spawnPos;
    }

    public float method_43127() {
        return spawnAngle;
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        tickWorld();
    }

    /** Records the particles; like the game's packet, they reach the viewer's client when it is near (32 blocks, 512 if forced). */
    public <T extends class_2394> boolean method_14166(class_3222 viewer, T effect, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Particle particle = new Particle(effect, x, y, z, count, dx, dy, dz, speed, viewer);
        particles.add(particle);
        double range = force ? 512 : 32;
        if (viewer.method_37908() != this || Math.pow(viewer.method_23317() - x, 2) + Math.pow(viewer.method_23318() - y, 2) + Math.pow(viewer.method_23321() - z, 2) >= range * range) {
            return false;
        }
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.execute(() -> {
                if (client.field_1724 != null && client.field_1724.method_5667().equals(viewer.method_5667()) && client.field_1687 != null) {
                    client.field_1687.receiveParticles(particle);
                }
            });
        }
        return true;
    }
}
