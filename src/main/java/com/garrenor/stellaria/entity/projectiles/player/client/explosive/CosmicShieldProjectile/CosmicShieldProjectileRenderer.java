/*
 * Draws the shield projectile through GeckoLib, scaled by getPower and spun by its accumulated
 * clientTick, then builds a trail from a per-id history of interpolated positions. method_3936
 * drives the work: it renders the model, advances clientTick and then calls renderTrail.
 * renderTrail first records the current position through updateArrayList and then emits one quad
 * for each pair of neighbouring points. A point is added on every render call, so trail length and
 * spin follow the frame rate rather than ticks. The position map is shared by every entity this
 * renderer instance draws.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.explosive.CosmicShieldProjectile;

import com.garrenor.stellaria.entity.projectiles.player.explosive.CosmicShieldProjectile;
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
 * Draws the shield model full-bright, plus a camera-facing ribbon trail built from positions
 * recorded for each entity id.
 */
public class CosmicShieldProjectileRenderer extends GeoEntityRenderer<CosmicShieldProjectile> {
    /**
     * Cap on stored points per id; one point is added per render call, so a full trail spans the
     * last 200 frames.
     */
    private final int STRIP_LENGTH = 200;
    /**
     * Keyed by method_5628; each list holds the newest point at index 0 and the oldest at the end.
     */
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();

    public CosmicShieldProjectileRenderer(class_5617.class_5618 context) {
        super(context, new CosmicShieldProjectileModel());
    }

    @Override
    protected void applyRotations(CosmicShieldProjectile animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // Both rotations take the same clientTick angle in degrees, so a clientTick of 90 gives a
        // quarter turn about each axis.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(animatable.getClientTick()));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(animatable.getClientTick()));
    }

    @Override
    public void preRender(class_4587 poseStack, CosmicShieldProjectile animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // Uniform scale applied after the parent preRender, so a getPower of 2 draws the model at
        // twice its size.
        poseStack.method_22905(animatable.getPower(), animatable.getPower(), animatable.getPower());
    }

    @Override
    public void method_3936(CosmicShieldProjectile entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The constant replaces packedLight for the model draw; the incoming packedLight is only
        // passed on to renderTrail.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 15728880);
        // clientTick grows on every render call by the method_60636 value, so the spin in
        // applyRotations advances per frame drawn.
        entity.addClientTick(class_310.method_1551().method_60646().method_60636());
        Color color1 = new Color(87, 255, 221, 255);
        Color color2 = new Color(255, 227, 255, 238);

        poseStack.method_22903();
        // Resetting the matrix to identity inside the push/pop keeps the entity's transform from
        // moving the camera-relative vertices built in renderTrail a second time; the pop restores
        // the matrix for later drawing.
        poseStack.method_23760().method_23761().identity();
        {
            renderTrail(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight, color1, color2);
        }
        poseStack.method_22909();
    }

    private void renderTrail(CosmicShieldProjectile projectile, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, Color primaryColor, Color secondaryColor) {
        int entityId = projectile.method_5628();
        // Recording happens before the size check, so the first call for an id stores one point
        // and returns early; the trail first appears on that id's second render.
        updateArrayList(projectile, entityId, partialTick);

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        class_289 tessellator = class_289.method_1348();
        // Each segment adds six vertices, (v1, v2, v3) and (v1, v3, v4), which split its quad into
        // two triangles.
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);

        float maxTrailWidth = 1.5f;

        ArrayList<class_243> positions = entityPositions.get(entityId);
        if (positions == null || positions.size() < 2) {
            return;
        }

        // n points give n-1 segments; pose 0 joins the newest points, so it is the widest and most
        // opaque, and width eases down through 1 - pose/n toward the oldest end.
        for (int pose=0; pose < positions.size()-1; pose++) {
            float trailWidth = maxTrailWidth * Easing.EASE_IN_CIRC.ease(1.0f-(pose/(float) positions.size()));
            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose+1);
            class_243 dir = pos2.method_1020(pos1).method_1029();
            class_243 cameraLookVec = new class_243(camera.method_19336());

            // side1 is an offset of length trailWidth/2 taken from both dir and the camera look
            // vector, and side2 is its negation, so the quad's two edges sit either side of the
            // path, facing the viewer.
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2.0f);
            class_243 side2 = side1.method_1021(-1);

            class_243 v1 = pos1.method_1019(side1);
            class_243 v2 = pos1.method_1019(side2);
            class_243 v3 = pos2.method_1019(side2);
            class_243 v4 = pos2.method_1019(side1);

            // Subtracting cameraPos makes the vertices camera-relative, matching the identity
            // matrix set in method_3936.
            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);
            v3 = v3.method_1020(cameraPos);
            v4 = v4.method_1020(cameraPos);

            // The gradient spans the points actually stored, not STRIP_LENGTH: with 50 points,
            // pose 25 gives a factor of 0.5 even though the cap is 200.
            int newStripLength = positions.size();

            int red = (int) MathHelpers.lerp(primaryColor.getRed(), secondaryColor.getRed(), pose/(float) newStripLength);
            int green = (int) MathHelpers.lerp(primaryColor.getGreen(), secondaryColor.getGreen(), pose/(float) newStripLength);
            int blue = (int) MathHelpers.lerp(primaryColor.getBlue(), secondaryColor.getBlue(), pose/(float) newStripLength);
            int alpha = (int) MathHelpers.lerp(255, 0, pose/(float) newStripLength);

            // The +1.2 lift offsets the -1.4 applied in updateArrayList, which leaves each vertex
            // 0.2 below the entity's interpolated position.
            buffer.method_22918(poseStack.method_23760().method_23761(),
                            (float) v1.field_1352,
                            (float) (v1.field_1351+1.2),
                            (float) v1.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(),
                            (float) v2.field_1352,
                            (float) (v2.field_1351+1.2),
                            (float) v2.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(),
                            (float) v3.field_1352,
                            (float) (v3.field_1351+1.2),
                            (float) v3.field_1350)
                    .method_1336(red, green, blue, alpha);

            buffer.method_22918(poseStack.method_23760().method_23761(),
                            (float) v1.field_1352,
                            (float) (v1.field_1351+1.2),
                            (float) v1.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(),
                            (float) v3.field_1352,
                            (float) (v3.field_1351+1.2),
                            (float) v3.field_1350)
                    .method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(),
                            (float) v4.field_1352,
                            (float) (v4.field_1351+1.2),
                            (float) v4.field_1350)
                    .method_1336(red, green, blue, alpha);
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is turned off so the trail shows from both sides; right after the draw it is
        // turned back on and the depth test is turned off.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.enableCull();
        RenderSystem.disableDepthTest();
    }

    @Override
    public boolean method_3933(CosmicShieldProjectile entity, class_4604 frustum, double posX, double posY, double posZ) {
        // Answers true only once field_6012 exceeds 1, whatever the frustum or coordinates.
        return entity.field_6012 > 1;
    }

    @Override
    public @Nullable class_1921 getRenderType(CosmicShieldProjectile animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }


    private void updateArrayList(CosmicShieldProjectile cosmicShieldProjectile, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> cosmicShieldProjectile.method_37908().method_8469(id) == null);
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, k -> new ArrayList<>() );
        // The point comes from method_30950 at partialTick, so it follows the interpolated frame
        // position, shifted 1.4 down.
        class_243 currentTickPos = cosmicShieldProjectile.method_30950(partialTick).method_1031(0, -1.4f, 0);
        positions.addFirst(currentTickPos);

        // One point is added per call, so a single removeLast keeps the size at or below the cap.
        if (positions.size() > STRIP_LENGTH) {
            positions.removeLast();
        }
    }
}
