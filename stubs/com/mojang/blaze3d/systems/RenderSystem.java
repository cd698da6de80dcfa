// Stand-in for the game's render system (com.mojang.blaze3d.systems.RenderSystem): keeps the render state, no GPU.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public class RenderSystem {
    private static boolean blend;
    private static boolean depthTest;
    private static boolean cull = true;
    private static GlStateManager.class_4535 srcFactor = GlStateManager.class_4535.ONE;
    private static GlStateManager.class_4534 dstFactor = GlStateManager.class_4534.ZERO;
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static final class_2960[] shaderTextures = new class_2960[12];
    private static class_5944 shader;

    /**
     * These setters only store the value. The game's RenderSystem also asserts it is on the render
     * thread and passes each change on to GL.
     */
    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
        srcFactor = src;
        dstFactor = dst;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        // Returns a copy, unlike the game's RenderSystem, which hands out its own array.
        return shaderColor.clone();
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        shaderTextures[unit] = texture;
    }

    public static class_2960 getShaderTexture(int unit) {
        return shaderTextures[unit];
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static boolean isBlendEnabled() {
        return blend;
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }

    public static boolean isCullEnabled() {
        return cull;
    }

    public static GlStateManager.class_4535 getSrcFactor() {
        return srcFactor;
    }

    public static GlStateManager.class_4534 getDstFactor() {
        return dstFactor;
    }
}
