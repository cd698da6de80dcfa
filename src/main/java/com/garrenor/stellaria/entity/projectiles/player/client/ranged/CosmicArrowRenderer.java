/*
 * Draws the cosmic arrow as a GeckoLib model at full brightness, then draws a fading ribbon trail
 * behind it. Each render call adds the arrow's interpolated position to the front of its history
 * in entityPositions, capped at STRIP_LENGTH. renderTrail then turns each pair of neighbouring
 * positions into a camera-facing quad, shaded from color1 at the head toward color2 at the tail.
 * In the Artha dimension both the model and the trail are made larger. The history map belongs to
 * the renderer, so every arrow it draws shares it, and it is cleared of ids no longer in the
 * world.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.ranged;

import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicArrow;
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

public class CosmicArrowRenderer extends GeoEntityRenderer<CosmicArrow> {
    /**
     * Upper bound on stored positions per entity. One position is added per render call, so the
     * trail spans at most the last 200 frames, not ticks.
     */
    private final int STRIP_LENGTH = 200;
    /**
     * Trail history keyed by entity id, with the newest position first.
     */
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();

    public CosmicArrowRenderer(class_5617.class_5618 context) {
        super(context, new CosmicArrowModel());
    }
    @Override
    protected void applyRotations(CosmicArrow animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
            // Yaw about the vertical axis and pitch about the X axis are each blended between last
            // tick and this tick by partialTick, which keeps rotation smooth between ticks. A
            // fixed 180 degrees is added to the pitch.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454())));
            poseStack.method_22907(class_7833.field_40713.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455()) + 180f));
    }

    @Override
    public void preRender(class_4587 poseStack, CosmicArrow animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // Only in the Artha dimension: the model is scaled by 3. Because the translate comes after
        // the scale, it lifts the model 0.3 blocks rather than 0.1.
        if (animatable.method_37908().method_27983() == ModDimensions.ARTHA_LEVEL_KEY) {
            poseStack.method_22905(3, 3, 3);
            poseStack.method_22904(0, 0.1, 0);
        }
    }


    /**
     * Order matters here: the model is drawn first, then the arrow's client tick counter is
     * advanced, then the trail is drawn.
     */
    @Override
    public void method_3936(CosmicArrow entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Full brightness for the arrow model
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
        // Runs once per rendered frame with the frame's delta in ticks, so it follows elapsed time.
        entity.addClientTick(class_310.method_1551().method_60646().method_60636());

        // color1 is used at the head (the newest position) and color2 toward the tail.
        Color color1 = new Color(87, 255, 221, 255);
        Color color2 = new Color(255, 37, 255, 238);

        poseStack.method_22903();
        // The pushed matrix is reset to identity so the trail vertices are not moved again by the
        // entity's transform. Those vertices are already camera-relative world coordinates. The
        // pop puts the stack back for whatever renders next.
        poseStack.method_23760().method_23761().identity();
        renderTrail(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight, color1, color2);
        poseStack.method_22909();
    }


    private void renderTrail(CosmicArrow projectile, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, Color primaryColor, Color secondaryColor) {
        int entityId = projectile.method_5628();
        // The history is updated before drawing, so this frame's position is always at index 0.
        updateArrayList(projectile, entityId, partialTick);

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        class_289 tessellator = class_289.method_1348();
        // Vertices carry position and colour only. The loop emits six per segment, as two
        // triangles that share v1 and v3.
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);

        // Trail Width
        float maxTrailWidth = 1.5f + (projectile.method_37908().method_27983() == ModDimensions.ARTHA_LEVEL_KEY ? 3.5f : 0);

        // With fewer than two positions, as on an arrow's first rendered frame, there is no
        // segment to draw.
        ArrayList<class_243> positions = entityPositions.get(entityId);
        if (positions == null || positions.size() < 2) {
            return;
        }

        for (int pose = 0; pose < positions.size() - 1; pose++) {
            // The easing input is 1 - pose/size, so the head segment gets an input of 1.0 and the
            // width narrows toward the tail. With 200 positions, the last segment's input is 1 -
            // 198/200 = 0.01.
            float trailWidth = maxTrailWidth * Easing.EASE_IN_CIRC.ease(1.0f - (float) pose / positions.size());
            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose + 1);

            class_243 dir = pos2.method_1020(pos1).method_1029();
            class_243 cameraLookVec = new class_243(camera.method_19336());
            // Crossing the segment direction with the camera's vector gives a sideways offset of
            // half the width, so the quad spreads across the view. side2 is the mirror image on
            // the other side.
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
            class_243 side2 = side1.method_1021(-1);

            class_243 v1 = pos1.method_1019(side1);
            class_243 v2 = pos1.method_1019(side2);
            class_243 v3 = pos2.method_1019(side2);
            class_243 v4 = pos2.method_1019(side1);

            // Subtracting the camera position makes the coordinates camera-relative, which matches
            // the identity matrix set in the render method.
            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);
            v3 = v3.method_1020(cameraPos);
            v4 = v4.method_1020(cameraPos);

            int newStripLength = positions.size();
            // Colour and alpha use the fraction pose/size, passed to MathHelpers.lerp with the
            // head and tail values. The fraction runs from 0 at the head to (size-2)/size at the
            // last segment, for example 198/200 = 0.99 with a full history.
            int red = (int) MathHelpers.lerp(primaryColor.getRed(), secondaryColor.getRed(), (float) pose / newStripLength);
            int green = (int) MathHelpers.lerp(primaryColor.getGreen(), secondaryColor.getGreen(), (float) pose / newStripLength);
            int blue = (int) MathHelpers.lerp(primaryColor.getBlue(), secondaryColor.getBlue(), (float) pose / newStripLength);
            int alpha = (int) MathHelpers.lerp(255, 0, (float) pose / newStripLength);

            // The +1.2 on y undoes most of the -1.4 applied when positions are stored, leaving the
            // ribbon 0.2 blocks below the arrow's interpolated position.
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);

            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350).method_1336(red, green, blue, alpha);
        }

        // Blending is enabled for the fading alpha, and culling is disabled so the quads show from
        // either side. Blend and cull are switched back after the draw.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();
        RenderSystem.enableCull();
        RenderSystem.disableDepthTest();
    }







    @Override
    public boolean method_3933(CosmicArrow entity, class_4604 frustum, double x, double y, double z) {
        // Frustum and position are not consulted. The arrow is drawn only once its age is above 1,
        // so it stays hidden at ages 0 and 1.
        return (entity.field_6012 > 1);
    }

    @Nullable
    @Override
    public class_1921 getRenderType(CosmicArrow animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // The render layer is built from the texture alone; the other parameters are not used.
        return class_1921.method_23028(texture);
    }

    private void updateArrayList(CosmicArrow cosmicArrow, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> cosmicArrow.method_37908().method_8469(id) == null);
        // Each entity id gets one list, created the first time that entity is rendered.
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, key -> new ArrayList<>());

        // This frame's interpolated position is lowered 1.4 blocks; renderTrail later adds 1.2
        // back.
        class_243 currentTickPos = cosmicArrow.method_30950(partialTick).method_1031(0, -1.4f, 0);
        positions.addFirst(currentTickPos);

        // Only one position is added per call, so dropping the oldest when the size passes
        // STRIP_LENGTH keeps every list at 200 or fewer.
        if (positions.size() > STRIP_LENGTH) {
            positions.removeLast();
        }
    }
}
