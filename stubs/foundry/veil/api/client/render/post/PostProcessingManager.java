// Stand-in for Veil's post-processing manager: pipelines from assets/<ns>/pinwheel/post/<path>.json; runs are recorded.
package foundry.veil.api.client.render.post;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.class_2960;

public class PostProcessingManager {
    private final Map<class_2960, Optional<PostPipeline>> pipelines = new HashMap<>();
    public final List<Run> runs = new ArrayList<>();

    public PostPipeline getPipeline(class_2960 id) {
        return pipelines.computeIfAbsent(id, PostProcessingManager::load).orElse(null);
    }

    private static Optional<PostPipeline> load(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/pinwheel/post/" + id.method_12832() + ".json";
        try (InputStream in = PostProcessingManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return Optional.of(new PostPipeline(id, json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void runPipeline(PostPipeline pipeline) {
        // Nothing is drawn, unlike Veil. Copying the uniforms keeps a recorded run unchanged by
        // later sets on the same pipeline.
        runs.add(new Run(pipeline.id, Map.copyOf(pipeline.uniforms)));
    }

    public record Run(class_2960 pipeline, Map<String, Object> uniforms) {
    }
}
