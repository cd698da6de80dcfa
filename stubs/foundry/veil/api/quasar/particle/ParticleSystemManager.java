// Stand-in for Quasar's particle system manager: emitters from assets/<ns>/quasar/emitters/<path>.json; added ones recorded.
package foundry.veil.api.quasar.particle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;

public class ParticleSystemManager {
    public final List<ParticleEmitter> emitters = new ArrayList<>();

    public ParticleEmitter createEmitter(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/quasar/emitters/" + id.method_12832() + ".json";
        try (InputStream in = ParticleSystemManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new ParticleEmitter(id, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Here the emitter is only appended to the public list, where nothing updates or draws it;
     * Quasar's manager runs added emitters.
     */
    public void addParticleSystem(ParticleEmitter emitter) {
        emitters.add(emitter);
    }
}
