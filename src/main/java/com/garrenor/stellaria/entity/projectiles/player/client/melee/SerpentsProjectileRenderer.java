package com.garrenor.stellaria.entity.projectiles.player.client.melee;

import com.garrenor.stellaria.entity.projectiles.player.melee.SerpentsProjectile;
import com.garrenor.stellaria.helper.MathHelpers;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the projectile plus a camera-facing trail through its recent positions. The positions are
 * kept per entity id inside this renderer instance.
 */
public class SerpentsProjectileRenderer extends GeoEntityRenderer<SerpentsProjectile> {

    public SerpentsProjectileRenderer(class_5617.class_5618 context) {
        super(context, new SerpentsProjectileModel());
    }

    /**
     * Upper bound on stored trail points per entity. The newest point is at index 0, and the
     * oldest is dropped once the list grows past this.
     */
    private final int STRIP_LENGTH = 200;
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();
    private float ticker = 0;

    @Override
    protected void applyRotations(SerpentsProjectile animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // Interpolate rotation

        poseStack.method_22907(
                class_7833.field_40716.rotationDegrees(
                        class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454())));
        poseStack.method_22907(
                class_7833.field_40713.rotationDegrees(
                        class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455())));

    }

    @Override
    public void preRender(class_4587 poseStack, SerpentsProjectile animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // The scale is applied before the translate, so the 1.3 offset is in scaled units: 1.3 *
        // 0.4 = 0.52 blocks.
        poseStack.method_22905(0.4f, 0.4f, 0.4f);
        poseStack.method_46416(0f, 1.3f, 0);
    }

    @Override
    public void method_3936(SerpentsProjectile entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);

        // Only the RGB of these two colors is used. The trail's alpha is computed separately and
        // always runs from 255 toward 0.
        Color color1 = new Color(87, 255, 221, 255);
        Color color2 = new Color(255, 53, 255, 238);

        // Trail vertices are already relative to the camera, so the entity translation is cleared.
        // Push and pop confine that change.
        poseStack.method_22903();
        poseStack.method_23760().method_23761().identity();
        renderTrail(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight, color1, color2);
        poseStack.method_22909();
    }

    @Override
    public boolean method_3933(SerpentsProjectile livingEntity, class_4604 camera, double camX, double camY, double camZ) {
        return super.method_3933(livingEntity, camera, camX, camY, camZ);
    }

    @Nullable
    @Override
    public class_1921 getRenderType(SerpentsProjectile animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }

    @Override
    public software.bernie.geckolib.util.Color getRenderColor(SerpentsProjectile animatable, float partialTick, int packedLight) {
        int red = 0xFF;
        int green = 0xFF;
        int blue = 0xFF;
        // Fades in over 40 ticks. At age 20 with partialTick 0, tranz is 0.5, halfway between
        // alpha 10 and 255. From age 40 on it stays clamped at 1.
        float tranz = (animatable.field_6012 + partialTick) / 40;
        tranz = class_3532.method_15363(tranz, 0f, 1f);
        int alpha = (int) MathHelpers.lerp(10, 0xFF, tranz);

        int color = (alpha << 24) | (red << 16) | (green << 8) | blue;
        return new software.bernie.geckolib.util.Color(color); // Convert int to Color object
    }

    private void renderTrail(SerpentsProjectile projectile, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, Color color, Color color2) {
        int entityId = projectile.method_5628();

        // Update array
        updateArrayList(projectile, entityId, partialTick);

        // Variables needed for vertex strip rendering
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        float maxTrailWidth = 1.0f;

        ArrayList<class_243> positions = entityPositions.get(entityId);
        // A segment needs two points, so the first frame of a projectile draws no trail.
        if (positions == null || positions.size() < 2) return;
        for (int pose = 0; pose < positions.size() - 1; pose++) {
            // Width tapers from 1 at the head. With 200 points the last segment (pose 198) is 1 -
            // 198/200 = 0.01 wide.
            float trailWidth = maxTrailWidth * (1.0f - (float) pose / positions.size()); // Width decreases along the trail

            // Get positions of the current and next point
            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose + 1);

            // Calculate direction of the trail segment
            class_243 dir = pos2.method_1020(pos1).method_1029();

            // Use the camera's view direction to adjust the trail width
            class_243 cameraLookVec = new class_243(camera.method_19336());

            // Calculate the offset based on the width and camera view direction
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
            class_243 side2 = side1.method_1021(-1);  // For the opposite side of the strip

            // Create the four vertices of the strip
            class_243 v1 = pos1.method_1019(side1); // First vertex
            class_243 v2 = pos1.method_1019(side2); // Second vertex
            class_243 v3 = pos2.method_1019(side2); // Third vertex
            class_243 v4 = pos2.method_1019(side1); // Fourth vertex

            // Subtract camera position for proper world-space alignment
            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);
            v3 = v3.method_1020(cameraPos);
            v4 = v4.method_1020(cameraPos);

            // The fraction pose/size goes from 0 at the head to (n-2)/n at the last segment. So
            // the tail never quite reaches color2 or alpha 0; with n = 200 the last value is 0.99.
            int newStripLength = positions.size();

            // Color interpolation (change the alpha for fading trail)
            int red = (int) MathHelpers.lerp(color.getRed(), color2.getRed(), (float) pose / newStripLength);
            int green = (int) MathHelpers.lerp(color.getGreen(), color2.getGreen(), (float) pose / newStripLength);
            int blue = (int) MathHelpers.lerp(color.getBlue(), color2.getBlue(), (float) pose / newStripLength);
            int alpha = (int) MathHelpers.lerp(255, 0, (float) pose / newStripLength); // Fading effect

            // Add the vertices to the buffer in the correct order
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);

            // Second triangle of the segment, sharing the first and third vertices
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350).method_1336(red, green, blue, alpha);
        }

        // Draw the vertices of the vertex strip
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();          // Standard blend mode
        RenderSystem.disableCull();               // Disable culling to prevent hiding faces
        RenderSystem.enableDepthTest();           // Enable depth test so that the trail respects depth
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f); // Default white color, as color is handled by vertex colors

        class_286.method_43433(buffer.method_60800());

        // Put blending, culling and the depth test back to their defaults for the draws after this one
        RenderSystem.disableBlend();
        RenderSystem.enableCull();
        RenderSystem.disableDepthTest();

    }

    private void updateArrayList(SerpentsProjectile serpentsProjectile, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> serpentsProjectile.method_37908().method_8469(id) == null);
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, k -> new ArrayList<>());

        // Save the current position
        class_243 currentTickPos = serpentsProjectile.method_30950(partialTick);
        // Index 0 is always the newest point, which the width and color fractions treat as the
        // head.
        positions.addFirst(currentTickPos);

        // Limit the number of points
        if (positions.size() > STRIP_LENGTH) {
            positions.removeLast();
        }
    }
}
