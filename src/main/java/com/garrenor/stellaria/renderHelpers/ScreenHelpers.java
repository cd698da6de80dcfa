/*
 * Client drawing helpers: projecting a world point to GUI pixels, drawing a tinted texture centred
 * on such a point, drawing a camera-facing strip between two entities, and a timed random camera
 * shake. renderQuadWithTexture depends on worldToScreen and draws nothing when it returns null.
 * The shake keeps its strength and remaining steps in static fields: shakeCamera sets them and
 * getShakedOffset counts them down. Only the latest shake is kept, and each read of the offset
 * uses up one step.
 */
package com.garrenor.stellaria.renderHelpers;

import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.render.VeilRenderSystem;

import java.awt.Color;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class ScreenHelpers {

    /**
     * Returns the point as a pixel offset from the screen centre (x to the right, y downward)
     * together with the clip-space z, or null when the point is behind or too close to the camera.
     */
    public static class_243 worldToScreen(class_243 pos, class_332 guiGraphics) {
        class_310 minecraft = class_310.method_1551();
        class_4184 camera = minecraft.field_1773.method_19418();
        Matrix4f projMat = VeilRenderSystem.renderer().getCameraMatrices().getProjectionMatrix();
        Matrix4f viewMat = VeilRenderSystem.renderer().getCameraMatrices().getViewMatrix();

        class_243 relativePositionFromCamera = pos.method_1020(camera.method_19326());

        Vector4f screenPosition = new Vector4f(
                (float) relativePositionFromCamera.field_1352,
                (float) relativePositionFromCamera.field_1351,
                (float) relativePositionFromCamera.field_1350,
                1
        );

        // A vector's mul(Matrix4f) in JOML computes matrix × vector, so these two lines give
        // projection × view × the camera-relative point.
        screenPosition = screenPosition.mul(viewMat);
        screenPosition = screenPosition.mul(projMat);

        // A w at or below 0.001 means the point lies on or behind the camera plane, where dividing
        // by w would flip the result or make it very large.
        if (screenPosition.w <= 0.001f) {
            return null;
        }

        int width = guiGraphics.method_51421();
        int height = guiGraphics.method_51443();

        // Example: x / w = 0.5 on a width of 320 gives 80 right of centre.
        float screenX = screenPosition.x / screenPosition.w * width / 2;
        // y is negated because clip space points up while GUI rows grow downward: y / w = 0.5 on a
        // height of 240 gives 60 above the centre.
        float screenY = -screenPosition.y / screenPosition.w * height / 2;

        // z is returned as it came out of the projection, without dividing by w.
        return new class_243(screenX, screenY, screenPosition.z);
    }

    /**
     * Draws the texture at size × size centred on the projected point, optionally after a darker,
     * smaller copy. Once blending is on, both exits turn it off again.
     */
    public static void renderQuadWithTexture(class_332 guiGraphics, class_2960 texture, int size, Color color, class_243 worldPos, float alpha, boolean shadow) {
        class_310 minecraft = class_310.method_1551();

        if (minecraft.field_1724 == null || guiGraphics == null) {
            return;
        }

        int width = guiGraphics.method_51421();
        int height = guiGraphics.method_51443();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Scales the 0–255 channels to 0–1 for setShaderColor.
        Vector3f normalizedColor = new Vector3f(color.getRed(), color.getGreen(), color.getBlue()).div(255f);

        class_243 screenPos = worldToScreen(worldPos, guiGraphics);
        if (screenPos == null) {
            // Blending was already enabled, so it is turned off before the early return.
            RenderSystem.disableBlend();
            return;
        }
        if (shadow) {
            // The shadow copy uses the tint divided by 2.5 at 70% of the size, so size 20 gives a
            // 14-pixel quad, drawn first at the same centre so the main quad covers it.
            RenderSystem.setShaderColor(normalizedColor.x / 2.5f, normalizedColor.y / 2.5f, normalizedColor.z / 2.5f, alpha);
            int small = (int) (size - (0.3f * size));
            // Adding half the GUI size turns the centre-relative offset into GUI coordinates, and
            // subtracting half the quad size centres the quad on the point.
            guiGraphics.method_25290(
                    texture,
                    (int) screenPos.field_1352 + (width / 2) - small / 2, (int) screenPos.field_1351 + (height / 2) - small / 2,
                    0, 0,
                    small, small,
                    small, small);
        }
        RenderSystem.setShaderColor(normalizedColor.x, normalizedColor.y, normalizedColor.z, alpha);
        guiGraphics.method_25290(
                texture,
                (int) screenPos.field_1352 + (width / 2) - size / 2, (int) screenPos.field_1351 + (height / 2) - size / 2,
                0, 0,
                size, size,
                size, size);
        // The tint is reset to white so later GUI drawing is not coloured by this one.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        return;
    }

    /**
     * Draws a flat strip 0.5 wide from entity1's position to entity2's, raised 1.2 in y and turned
     * so that its face points at the camera.
     */
    public static void renderQuadInBetweenEntities(class_1297 entity1, class_1297 entity2, class_4587 poseStack, Color color, class_4597 bufferSource) {
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        class_289 tesselator = class_289.method_1348();
        class_287 buffer = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        float stripSize = 0.5f;

        // Calculate the direction vector from the first to the second entity
        class_243 pos1 = entity1.method_19538();
        class_243 pos2 = entity2.method_19538();
        class_243 dir = pos2.method_1020(pos1).method_1029();

        // Calculate a vector perpendicular to the direction vector
        class_243 cameraLookVec = new class_243(camera.method_19336());
        // Crossing the link direction with the camera's look vector gives a sideways axis
        // perpendicular to both, so the strip faces the viewer; scaling it to stripSize / 2 puts
        // 0.25 on each side.
        class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(stripSize / 2);
        class_243 side2 = side1.method_1021(-1);

        // Calculate the vertices of the quad
        class_243 v1 = pos1.method_1019(side1);
        // The corners go pos1 + side, pos1 − side, pos2 − side, pos2 + side, which walks around
        // the quad's edge rather than across it.
        class_243 v2 = pos1.method_1019(side2);
        class_243 v3 = pos2.method_1019(side2);
        class_243 v4 = pos2.method_1019(side1);

        // Add the vertices to the buffer builder
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350).method_1336(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());

        // Render the quad
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableDepthTest();
        RenderSystem.enableCull();
    }


    /**
     * The shared shake state: amplitude per axis and steps left, both 0 while no shake runs.
     */
    private static float screenShakeStrength = 0.0F;
    private static float screenShakeTimer = 0.0F;

    /**
     * Starts a shake or replaces one still running, since both fields are simply overwritten.
     */
    public static void shakeCamera(float screenShakeStrength, float screenShakeTimer) {
        ScreenHelpers.screenShakeStrength = screenShakeStrength;
        ScreenHelpers.screenShakeTimer = screenShakeTimer;
    }

    private static final Random RANDOM = new Random();

    /**
     * Each call returns a random offset within ±strength on every axis and then uses up one timer
     * step; the call that brings the timer to 0 also clears the strength. For example,
     * shakeCamera(0.5, 2) gives two offsets within ±0.5, then zero offsets from the third call on.
     */
    public static class_243 getShakedOffset() {
        float rx = (RANDOM.nextFloat() - 0.5f) * 2 * screenShakeStrength;
        float ry = (RANDOM.nextFloat() - 0.5f) * 2 * screenShakeStrength;
        float rz = (RANDOM.nextFloat() - 0.5f) * 2 * screenShakeStrength;
        class_243 shakedOffset = new class_243(rx, ry, rz);
        if (screenShakeTimer > 0) {
            screenShakeTimer -= 1;

            // The clamp stops a fractional timer such as 1.5 from going below zero and then never
            // matching the == 0 check below.
            if(screenShakeTimer < 0) {
                screenShakeTimer = 0;
            }
        }
        if(screenShakeTimer == 0) {
            screenShakeStrength = 0;
        }
        return shakedOffset;
    }

}
