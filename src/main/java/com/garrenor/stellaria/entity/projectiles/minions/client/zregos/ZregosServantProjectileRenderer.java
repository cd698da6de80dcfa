/*
 * Draws the servant projectile as a GeckoLib model, scaled threefold and turned by its
 * interpolated yaw and pitch, then adds a fading ribbon trail behind it. Each render call records
 * the projectile's interpolated position in a list keyed by entity id and kept in this renderer,
 * newest first and capped at STRIP_LENGTH points. renderTrail then turns each consecutive pair of
 * points into a camera-facing quad whose width, colour and alpha fall off toward the oldest point.
 * All trail state lives only in this renderer's map and is pruned of ids the world no longer
 * holds.
 */
package com.garrenor.stellaria.entity.projectiles.minions.client.zregos;

import com.garrenor.stellaria.entity.projectiles.minions.zregos.ZregosServantProjectile;
import com.garrenor.stellaria.helper.MathHelpers;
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

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosServantProjectileRenderer extends GeoEntityRenderer<ZregosServantProjectile> {

    /**
     * Points are added once per render call, not per tick, so the trail covers the last 200 drawn
     * frames and its length on screen depends on frame rate.
     */
    private final int STRIP_LENGTH = 200;
    /**
     * Shared by every servant projectile this renderer draws; each list holds the newest position
     * at index 0.
     */
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();

    public ZregosServantProjectileRenderer(class_5617.class_5618 context){
        super(context, new ZregosServantProjectileModel());
    }

    @Override
    public void method_3936(ZregosServantProjectile entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        Color color1 = new Color(87, 255, 221);
        Color color2 = new Color(195, 79, 255, 238);
        // The matrix is reset to identity because trail vertices are already built as
        // camera-relative world offsets; the entity's own translation would otherwise shift them a
        // second time. The pop restores the matrix for later rendering.
        poseStack.method_22903();
        poseStack.method_23760().method_23761().identity();
        renderTrail(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight, color1, color2);
        poseStack.method_22909();
    }

    @Override
    public void postRender(class_4587 poseStack, ZregosServantProjectile animatable, BakedGeoModel model, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public void preRender(class_4587 poseStack, ZregosServantProjectile animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        poseStack.method_22905(3f, 3f,3f);
    }

    @Override
    protected void applyRotations(ZregosServantProjectile animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick, nativeScale);
        // Yaw and pitch are each blended from the previous to the current value by partialTick,
        // then offset by 180 degrees.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) + 180));
        poseStack.method_22907(class_7833.field_40713.rotationDegrees(class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455()) + 180));
    }

    @Override
    public @Nullable class_1921 getRenderType(ZregosServantProjectile animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(method_3931(animatable));
    }

    /**
     * Called once per frame from renderTrail, this prunes stale ids, appends the newest point and
     * trims the list. Example: when a 201st point arrives, the oldest one is dropped so the size
     * stays at 200.
     */
    private void updateArrayList(ZregosServantProjectile zregosServantProjectile, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> zregosServantProjectile.method_37908().method_8469(id) == null);
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, k -> new ArrayList<>());
        // The point is lowered by 1.4 here and raised by 1.2 when vertices are emitted, so the
        // trail runs 0.2 below the interpolated position.
        class_243 currentTickPos = zregosServantProjectile.method_30950(partialTick).method_1031(0.0, -1.4f, 0.0);
        positions.addFirst(currentTickPos);
        if(positions.size() > STRIP_LENGTH){
            positions.removeLast();
        }
    }

    private void renderTrail(ZregosServantProjectile projectile, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, Color primaryColor, Color secondaryColor) {
        int entityId = projectile.method_5628();
        updateArrayList(projectile, entityId, partialTick);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);

        // Adjust the trail width as needed
        float maxTrailWidth = 1.5f;
        ArrayList<class_243> positions = entityPositions.get(entityId);
        // A single point can't form a segment, so nothing is drawn on the first frame a projectile
        // is seen.
        if (positions != null && positions.size() >= 2) {
            for (int pose = 0; pose < positions.size()-1; pose++) {
                // pose / size is 0 at the head and near 1 at the tail, so the width is the full
                // 1.5 at the head and narrows toward the tail; with the usual ease-in-circ curve 1
                // - sqrt(1 - t²), pose 100 of 200 gives t = 0.5 and a width of about 0.2.
                float trailWidth = maxTrailWidth * Easing.EASE_IN_CIRC.ease(1f - (pose / (float) positions.size()));
                class_243 pos1 = positions.get(pose);
                class_243 pos2 = positions.get(pose + 1);

                // Calculate the direction and side vectors for the ribbon width
                class_243 dir = pos2.method_1020(pos1).method_1029();
                class_243 cameraLookVec = new class_243(camera.method_19336());
                // Crossing the segment direction with the camera's look vector gives a sideways
                // offset that keeps the ribbon facing the viewer. If two consecutive points
                // coincide, the direction has no length and that segment gets no usable width.
                class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
                class_243 side2 = side1.method_1021(-1);

                // Calculate the four corner points of the ribbon segment
                class_243 v1 = pos1.method_1019(side1);
                class_243 v2 = pos1.method_1019(side2);
                class_243 v3 = pos2.method_1019(side2);
                class_243 v4 = pos2.method_1019(side1);

                // Make the vertex positions relative to the camera
                v1 = v1.method_1020(cameraPos);
                v2 = v2.method_1020(cameraPos);
                v3 = v3.method_1020(cameraPos);
                v4 = v4.method_1020(cameraPos);

                int newStripLength = positions.size();
                // Interpolate the color between primaryColor and secondaryColor
                int red = (int) MathHelpers.lerp(primaryColor.getRed(), secondaryColor.getRed(), (float) pose / newStripLength);
                int green = (int) MathHelpers.lerp(primaryColor.getGreen(), secondaryColor.getGreen(), (float) pose / newStripLength);
                int blue = (int) MathHelpers.lerp(primaryColor.getBlue(), secondaryColor.getBlue(), (float) pose / newStripLength);

                // Fade the alpha out along the trail
                int alpha = (int) MathHelpers.lerp(255, 0, (float) pose / newStripLength);

                // The quad is sent as two triangles, v1-v2-v3 and v1-v3-v4, to match the triangle
                // mode the buffer was started in. The 1.2 lift applies to every vertex.
                buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
                buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(red, green, blue, alpha);
                buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);

                buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
                buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);
                buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350).method_1336(red, green, blue, alpha);
            }
            // Blending lets the fading alpha show through, and culling is turned off so the ribbon
            // is visible from both sides. The shader colour is white so vertex colours pass
            // through unchanged.
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableCull();
            RenderSystem.enableDepthTest();
            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            // All segments for this projectile go out in a single draw. Culling is turned back on
            // and depth testing off once it finishes.
            class_286.method_43433(buffer.method_60800());
            RenderSystem.enableCull(); // Re-enable face culling
            RenderSystem.disableDepthTest();
        }
    }
}
