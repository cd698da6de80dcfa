// Stand-in for Veil's post pipeline (foundry.veil.api.client.render.post.PostPipeline): keeps the uniform values set on it.
package foundry.veil.api.client.render.post;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PostPipeline {
    public final class_2960 id;
    public final JsonObject definition;
    public final Map<String, Object> uniforms = new HashMap<>();

    public PostPipeline(class_2960 id, JsonObject definition) {
        this.id = id;
        this.definition = definition;
    }

    public Uniform getUniformSafe(String name) {
        return new Uniform(name);
    }

    public final class Uniform {
        private final String name;

        Uniform(String name) {
            this.name = name;
        }

        public void setFloat(float value) {
            uniforms.put(name, value);
        }

        public void setVector(float x, float y, float z) {
            uniforms.put(name, new float[]{x, y, z});
        }

        public void setMatrix(Matrix3f value) {
            uniforms.put(name, new Matrix3f(value));
        }

        public void setMatrix(Matrix4f value) {
            uniforms.put(name, new Matrix4f(value));
        }
    }
}
