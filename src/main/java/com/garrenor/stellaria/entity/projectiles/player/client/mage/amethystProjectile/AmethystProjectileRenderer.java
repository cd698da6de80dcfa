/*
 * Draws each amethyst projectile without its GeckoLib model, because render does not call super.
 * Each frame it advances the entity's client tick, draws a fading triangle-strip trail from
 * positions recorded per entity id, then draws a camera-facing textured square. The trail and the
 * square each open their own tessellator buffer and set blend, cull and depth state around their
 * draw. The position map belongs to the renderer and is shared by every projectile it draws, so
 * updateArrayList removes ids whose entity has left the world on each call.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.mage.amethystProjectile;

import com.garrenor.stellaria.entity.projectiles.player.mage.AmethystProjectile;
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
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AmethystProjectileRenderer extends GeoEntityRenderer<AmethystProjectile> {

    /**
     * Keyed by entity id with the newest position at index 0, filled only by updateArrayList.
     */
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();
    /**
     * One point is added per render call, so a full trail covers the last 200 frames.
     */
    private final int STRIP_LENGTH = 200;

    public AmethystProjectileRenderer(class_5617.class_5618 context) {
        super(context, new AmethystProjectileModel());
    }

    /**
     * The trail is drawn first, inside a push with an identity matrix; the square comes after the
     * pop, so it is placed from the entity's own pose.
     */
    @Override
    public void method_3936(AmethystProjectile entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The tick is advanced before renderQuad reads it, so the square's growth uses this
        // frame's value.
        entity.addClientTIck(class_310.method_1551().method_60646().method_60636());
        Color color1 = new Color(213, 129, 255, 255);
        Color color2 = new Color(255, 255, 255, 255);
        poseStack.method_22903();
        poseStack.method_23760().method_23761().identity();
        renderTrail(entity, entityYaw, partialTick, poseStack, bufferSource, color1, color2);
        poseStack.method_22909();
        renderQuad(entity, entityYaw, partialTick, poseStack, bufferSource);
    }

    // Camera-facing textured quad that grows in over the first 30 client ticks
    private void renderQuad(AmethystProjectile entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource) {
        poseStack.method_22903();
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        
        // Lifts the square half a block above the entity's origin before it is turned to face the
        // camera.
        poseStack.method_22904(0, 0.5f, 0);
        // Applies the dispatcher's camera rotation, so the square always faces the viewer.
        poseStack.method_22907(this.field_4676.method_24197());
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.F));
        poseStack.method_23760();

        Matrix4f matrix = poseStack.method_23760().method_23761();

        // Linear progress over 30 client ticks, held at 1 afterwards: a client tick of 15 gives
        // 0.5 before easing, and 0 or less gives 0.
        float size = class_3532.method_15363(entity.getClientTick() / 30f, 0.0f, 1.0f);
        size = Easing.EASE_IN_EXPO.ease(size);

        bufferSource.getBuffer(class_1921.method_42600(method_3931(entity)));
        // The square spans -size to size, so it is 2 blocks across at full size; v is 1 on the
        // lower edge and 0 on the upper edge.
        buffer.method_22918(matrix, -size, -size, 0)
                .method_22913(0, 1)
                .method_1336(255, 255, 255, 255);
        buffer.method_22918(matrix, size, -size, 0)
                .method_22913(1, 1)
                .method_1336(255, 255, 255, 255);
        buffer.method_22918(matrix, size, size, 0)
                .method_22913(1, 0)
                .method_1336(255, 255, 255, 255);
        buffer.method_22918(matrix, -size, size, 0)
                .method_22913(0, 0)
                .method_1336(255, 255, 255, 255);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34543);
        // The shader samples the texture bound here, which is the one the renderer reports for
        // this entity.
        RenderSystem.setShaderTexture(0, method_3931(entity));
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        poseStack.method_22909();
    }
    
    /**
     * Unclamped linear blend: lerp(213, 255, 0.5) is 106.5 + 127.5 = 234, and a t outside 0 to 1
     * extrapolates.
     */
    public float lerp(float start, float finish, float t)
    {
        return start * (1 - t) + finish * t;
    }

    /**
     * Records the current position, then emits two edge points for every recorded point except the
     * oldest, and draws them as one triangle strip in position-colour format.
     */
    private void renderTrail(AmethystProjectile amethystProjectile, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, Color primaryColor, Color secondaryColor) {
        // Get the entity's id
        int entityId = amethystProjectile.method_5628();

        // Record the current position in this entity's trail
        updateArrayList(amethystProjectile, entityId, partialTick);

        // Widest point of the trail
        float maxTrailWidth = 2.0f;

        // Get the camera and its position in the world
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        // Begin tessellation
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27380, class_290.field_1576);

        // Only render if we have at least 2 points
        ArrayList<class_243> positions = entityPositions.get(entityId);
        if (positions == null || positions.size() < 2) return;

        // N points give N - 1 edge pairs, so 200 points make 398 vertices and 396 strip triangles.
        for (int pose = 0; pose < positions.size() - 1; pose++) {
            // Calculate width for this segment, narrowing linearly along the trail
            float trailWidth = maxTrailWidth * (1 - ((float) pose / positions.size()));

            // Get the start and end positions for this segment
            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose + 1);

            // Calculate the direction of the trail
            class_243 dir = pos2.method_1020(pos1).method_1029();

            // Calculate a vector perpendicular to both the trail direction and the camera plane
            class_243 cameraLookVec = new class_243(camera.method_19335());
            // Width narrows linearly from 2.0 at pose 0; with 200 points, pose 100 is 1.0 wide,
            // split as 0.5 on each side.
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
            class_243 side2 = side1.method_1021(-1);

            // Get the two edge points at the start of the segment
            class_243 v1 = pos1.method_1019(side1);
            class_243 v2 = pos1.method_1019(side2);

            // Make the points relative to the camera
            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);

            // Calculate interpolated color
            int newStripLength = positions.size();
            // With 200 points, pose 100 gives t = 0.5, so red is lerp(213, 255, 0.5) = 234.
            int red = (int) lerp(primaryColor.getRed(), secondaryColor.getRed(), (float) pose / newStripLength);
            int green = (int) lerp(primaryColor.getGreen(), secondaryColor.getGreen(), (float) pose / newStripLength);
            int blue = (int) lerp(primaryColor.getBlue(),  secondaryColor.getBlue(), (float) pose / newStripLength);
            // Alpha uses the same t: 255 * (1 - 0.5) = 127.5, cast down to 127; the last pair, at
            // pose 198, gets 2.
            int alpha = (int) lerp(255, 0, (float) pose / newStripLength);

            // Add the edge points to the triangle strip
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350)
                    .method_1336(red, green, blue, alpha);
            // Each new pair joins the previous one, so consecutive pairs form a quad without
            // repeating vertices, unlike the fury trail's separate triangles.
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350)
                    .method_1336(red, green, blue, alpha);
        }

        // Set up rendering state
        RenderSystem.enableBlend();
        // Culling is off, so the strip shows from both sides whatever its winding; the depth test
        // lets nearer geometry hide it.
        RenderSystem.disableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Draw the buffer
        class_286.method_43433(buffer.method_60800());

        // Restore render state
        RenderSystem.disableDepthTest();
        RenderSystem.enableCull();
    }


    @Override
    public void preRender(class_4587 poseStack, AmethystProjectile animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    protected void applyRotations(AmethystProjectile animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick, nativeScale);
    }

    @Override
    public @Nullable class_1921 getRenderType(AmethystProjectile animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }

    /**
     * Runs on every trail render of any amethyst projectile, so stale ids are removed only while
     * at least one projectile is still being drawn.
     */
    private void updateArrayList(AmethystProjectile amethystProjectile, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> amethystProjectile.method_37908().method_8469(id) == null);
        // A new id starts with an empty list, so the trail appears from the second render call on.
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, k -> new ArrayList<>());

        // The position is lowered by 0.5 here and each vertex is raised by 1.2 in renderTrail, so
        // the strip runs 0.7 above the interpolated position.
        class_243 currentTickPos = amethystProjectile.method_30950(partialTick).method_1031(0, -0.5f, 0);
        positions.addFirst(currentTickPos);

        // Remove oldest position if we have more than our desired trail length
        if (positions.size() > STRIP_LENGTH) {
            // One point is added per call, so one removal keeps the cap: 201 points drop back to
            // 200.
            positions.removeLast();
        }
    }
}
