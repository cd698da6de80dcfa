// Stand-in for the game's draw context (class_332): records textures, text and fills with the matrix and shader color in force.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

/**
 * Records every texture, text and fill call in public lists instead of drawing, each with a copy
 * of the top matrix taken at call time, and textures also with the shader color. Items go through
 * the client's item renderer into this context's own consumers.
 */
public class class_332 {
    private final int width;
    private final int height;
    private final class_4587 matrices = new class_4587();
    public final class_4597.class_4598 consumers = new class_4597.class_4598();
    public final List<Texture> textures = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    public record Texture(class_2960 texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight, Matrix4f matrix, float[] shaderColor) { }

    public record Text(String text, int x, int y, int color, boolean shadow, Matrix4f matrix) { }

    public record Fill(int x1, int y1, int x2, int y2, int color, Matrix4f matrix) { }

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    private Matrix4f matrix() {
        return new Matrix4f(matrices.method_23760().method_23761());
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(new Texture(texture, x, y, u, v, width, height, textureWidth, textureHeight, matrix(), RenderSystem.getShaderColor()));
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color, true, matrix()));
        return x + textRenderer.method_1727(text);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, matrix()));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        matrices.method_22903();
        matrices.method_46416(x + 8, y + 8, 150);
        matrices.method_22905(16, -16, 16);
        class_310.method_1551().method_1480().method_23178(stack, class_811.field_4317, 15728880, class_4608.field_21444, matrices, consumers, class_310.method_1551().field_1687, 0);
        matrices.method_22909();
    }
}
