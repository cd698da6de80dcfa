/*
 * Renders each fury projectile in two steps per frame. GeckoLib first draws the
 * FuryProjectileModel fully lit, turned by interpolated yaw and pitch and spun by the projectile's
 * client tick. renderTrail then draws a tapering, fading ribbon between positions recorded on
 * earlier frames, using its own tessellator buffer and blend, cull and depth settings. The
 * position map sits on the renderer, so every fury projectile it draws shares that map, and
 * updateArrayList removes ids whose entity has left the world.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.mage.FuryProjectile;

import com.garrenor.stellaria.entity.projectiles.player.mage.FuryProjectile;
import com.garrenor.stellaria.helper.MathHelpers;
import com.garrenor.stellaria.world.dimension.ModDimensions;
import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.util.Easing;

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
 * Draws the GeckoLib model, then a camera-facing ribbon trail built from positions recorded on
 * each render call and kept per entity id.
 */
public class FuryProjectileRenderer extends GeoEntityRenderer<FuryProjectile> {

    /**
     * One point is recorded per render call, so a full trail covers the last 200 frames, and its
     * length in blocks depends on frame rate and speed.
     */
    private final int STRIP_LENGTH = 200;
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();


    public FuryProjectileRenderer(class_5617.class_5618 context) {
        super(context, new FuryProjectileModel());
    }

    /**
     * Replaces GeckoLib's rotations: yaw turns about the vertical axis and pitch plus 180 degrees
     * turns about X, both interpolated by partialTick, then a spin about Z adds one degree per
     * unit of client tick.
     */
    @Override
    protected void applyRotations(FuryProjectile animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454())));
        poseStack.method_22907(class_7833.field_40713.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455()) + 180));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(animatable.getClientTick()));
    }

    /**
     * Doubles the model on every axis when the projectile's world key is
     * ModDimensions.ARTHA_LEVEL_KEY; the trail is not affected, since it works from an identity
     * matrix.
     */
    @Override
    public void preRender(class_4587 poseStack, FuryProjectile animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        if (animatable.method_37908().method_27983().equals(ModDimensions.ARTHA_LEVEL_KEY)) {
            poseStack.method_22905(2, 2, 2);
        }
    }

    @Override
    public void method_3936(FuryProjectile entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // 0xF000F0 is the maximum packed light value, so the model ignores the incoming
        // packedLight and is drawn fully lit.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
        // The tick is advanced after the model pass, so this frame's spin uses the value from the
        // previous frame.
        entity.addClientTick(class_310.method_1551().method_60646().method_60636());
        Color color1 = new Color(0x57FFDD);
        Color color2 = new Color(255, 227, 255, 238);
        poseStack.method_22903();
        // The incoming matrix places vertices at the entity. Clearing it lets renderTrail's
        // camera-relative world coordinates pass through unchanged, and the push and pop keep this
        // reset from reaching later rendering.
        poseStack.method_23760().method_23761().identity();
        renderTrail(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight, color1, color2);
        poseStack.method_22909();
    }

    /**
     * Records the current position, then turns each adjacent pair of recorded points into a quad
     * of two triangles and draws them all in one position-colour batch.
     */
    private void renderTrail(FuryProjectile projectile, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, Color primaryColor, Color secondaryColor) {
        // Get the entity's id
        int entityId = projectile.method_5628();

        // Record the current position in this entity's trail
        updateArrayList(projectile, entityId, partialTick);

        // Widest point of the trail
        float maxTrailWidth = 1.5f;

        // Get the camera and its position in the world
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        // Begin tessellation
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);

        // Only render if we have at least 2 points
        ArrayList<class_243> positions = entityPositions.get(entityId);
        if (positions == null || positions.size() < 2) return;

        for (int pose = 0; pose < positions.size() - 1; pose++) {
            // The ease input falls from 1 at pose 0 toward 0 at the tail, so the newest segment is
            // the full 1.5 blocks wide; with 200 points, pose 100 passes 0.5 to the easing.
            float trailWidth = maxTrailWidth * Easing.EASE_IN_CIRC.ease(1f - ((float) pose / positions.size()));

            // Get the start and end positions for this segment
            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose + 1);

            // Calculate the direction of the trail
            class_243 dir = pos2.method_1020(pos1).method_1029();

            // Calculate a vector perpendicular to both the trail direction and the camera plane
            class_243 cameraLookVec = new class_243(camera.method_19336());
            // The cross product is sideways to both the trail and the camera vector, so the ribbon
            // faces the viewer; half the width goes on each side, so together they span
            // trailWidth.
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
            class_243 side2 = side1.method_1021(-1);

            // Get four corners of the quad
            class_243 v1 = pos1.method_1019(side1);
            class_243 v2 = pos1.method_1019(side2);
            class_243 v3 = pos2.method_1019(side2);
            class_243 v4 = pos2.method_1019(side1);

            // Make the corners relative to the camera
            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);
            v3 = v3.method_1020(cameraPos);
            v4 = v4.method_1020(cameraPos);

            // Calculate interpolated color
            int newStripLength = positions.size();
            // t is pose divided by the point count: 0 on the newest segment and (size - 2) / size
            // on the last, so the colour never fully reaches the secondary colour.
            int red = (int) MathHelpers.lerp(primaryColor.getRed(), secondaryColor.getRed(), (float) pose / newStripLength);
            int green = (int) MathHelpers.lerp(primaryColor.getGreen(), secondaryColor.getGreen(), (float) pose / newStripLength);
            int blue = (int) MathHelpers.lerp(primaryColor.getBlue(),  secondaryColor.getBlue(), (float) pose / newStripLength);
            // Alpha fades toward the tail on its own schedule; the secondary colour's alpha of 238
            // is never read.
            int alpha = (int) MathHelpers.lerp(255, 0, (float) pose / newStripLength);

            // Add the quad to the buffer as two triangles
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350)
                    .method_1336(red, green, blue, alpha);

            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350)
                    .method_1336(red, green, blue, alpha);
        }

        // Set up rendering state
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off, so neither triangle winding is hidden. The depth test lets nearer blocks
        // hide the ribbon, and blending makes the alpha fade visible.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Draw the buffer
        class_286.method_43433(buffer.method_60800());

        // Restore render state
        RenderSystem.enableCull();
        RenderSystem.disableDepthTest();
    }

    /**
     * Skips the frustum test: the projectile is drawn whenever its age is above 1, so its trail
     * keeps recording even while it is off-screen.
     */
    @Override
    public boolean method_3933(FuryProjectile livingEntity, class_4604 camera, double camX, double camY, double camZ) {
        return livingEntity.field_6012 > 1;
    }

    @Override
    public @Nullable class_1921 getRenderType(FuryProjectile animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }

    private void updateArrayList(FuryProjectile furyProjectile, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> furyProjectile.method_37908().method_8469(id) == null);
        // A new id starts with an empty list, so a projectile needs two render calls before
        // renderTrail has the two points it needs.
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, k -> new ArrayList<>());

        // The position is lowered by 1.4 here and each vertex is raised by 1.2 in renderTrail, so
        // the ribbon sits 0.2 below the interpolated position.
        class_243 currentTickPos = furyProjectile.method_30950(partialTick).method_1031(0, -1.4f, 0);
        positions.addFirst(currentTickPos);

        // Remove oldest position if we have more than our desired trail length
        if (positions.size() > STRIP_LENGTH) {
            // One point is added per call, so one removal keeps the cap: 201 points drop back to
            // 200.
            positions.removeLast();
        }
    }
}
