// Stand-in for the game's buffer renderer (class_286): records each draw of the current frame with the RenderSystem state.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;

public class class_286 {
    public static final List<Draw> DRAWS = new ArrayList<>();

    public static void method_43433(class_9801 buffer) {
        record(buffer, null);
    }

    static void record(class_9801 buffer, class_1921 layer) {
        DRAWS.add(new Draw(buffer, layer, RenderSystem.getShader(), RenderSystem.getShaderColor(),
                layer != null ? layer.texture : RenderSystem.getShaderTexture(0),
                RenderSystem.isBlendEnabled(), RenderSystem.isDepthTestEnabled(), RenderSystem.isCullEnabled()));
    }

    public record Draw(class_9801 buffer, class_1921 layer, class_5944 shader, float[] shaderColor, class_2960 texture,
                       boolean blend, boolean depthTest, boolean cull) {
    }
}
