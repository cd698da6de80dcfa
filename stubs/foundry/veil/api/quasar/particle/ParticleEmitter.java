// Stand-in for Quasar's particle emitter (foundry.veil.api.quasar.particle.ParticleEmitter): its settings and attached entity.
package foundry.veil.api.quasar.particle;

import com.google.gson.JsonObject;
import foundry.veil.api.quasar.data.ParticleSettings;
import net.minecraft.class_1297;
import net.minecraft.class_2960;

public class ParticleEmitter {
    public final class_2960 id;
    public final JsonObject definition;
    public class_1297 attachedEntity;
    public int count;
    public int rate;
    public ParticleSettings particleSettings;

    public ParticleEmitter(class_2960 id, JsonObject definition) {
        this.id = id;
        this.definition = definition;
    }

    public void setAttachedEntity(class_1297 entity) {
        this.attachedEntity = entity;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setParticleSettings(ParticleSettings settings) {
        this.particleSettings = settings;
    }
}
