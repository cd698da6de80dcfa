// Stand-in for Fabric's particle factory registry: a factory per particle type; spawns, ticks and draws the client particles.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    public final List<class_703> particles = new ArrayList<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        class_2960 id = class_7923.field_41180.method_10221(type);
        class_1058 sprite = new class_1058(class_2960.method_60655(id.method_12836(), "particle/" + id.method_12832()));
        // The sprite provider ignores age and maxAge and always gives one sprite, particle/<type
        // path>, unlike the game's provider, which picks among the textures a particle's
        // definition lists according to age.
        factories.put(type, constructor.create((age, maxAge) -> sprite));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 spawn(class_2396<T> type, T parameters, class_638 world, double x, double y, double z,
                                                  double velocityX, double velocityY, double velocityZ) {
        class_707<T> factory = (class_707<T>) factories.get(type);
        class_703 particle = factory == null ? null : factory.method_3090(parameters, world, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    public void tick() {
        for (class_703 particle : List.copyOf(particles)) {
            particle.method_3070();
        }
        particles.removeIf(p -> !p.method_3086());
    }

    public void render(class_4588 consumer, class_4184 camera, float tickDelta) {
        for (class_703 particle : particles) {
            particle.method_3074(consumer, camera, tickDelta);
        }
    }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
