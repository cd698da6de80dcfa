/*
 * GeckoLib renderer for ZregosProjectile that draws, in order, a fading ribbon along the
 * projectile's recent positions, a thin line from the projectile to a point just past its target,
 * and then the spinning model. Every method_3936 call records the projectile's interpolated
 * position in entityPositions under its id, newest first and capped at STRIP_LENGTH, and the
 * ribbon is built from that list as camera-relative vertices in a triangle strip. Ribbon and line
 * go straight through the tessellator with the pose matrix set to identity, while the model goes
 * through the GeckoLib pass with its own translate, scale and rotations.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos.ZregosProjectieModel;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectile;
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
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosProjectieRenderer extends GeoEntityRenderer<ZregosProjectile> {

    /**
     * 2 * 200 = 400 stored positions per projectile; one is added per method_3936 call, so the
     * trail spans the last 400 render calls, not a fixed number of ticks.
     */
    private final int STRIP_LENGTH = 2 * 200;
    /**
     * Positions are kept per projectile id, newest first, across frames.
     */
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();
    /**
     * One value for the whole renderer that every method_3936 call advances, so with three
     * projectiles drawn in a frame it moves three steps; it is used as degrees and never wrapped.
     */
    private float ticker = 0;

    public ZregosProjectieRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ZregosProjectieModel());
    }

    /**
     * Fixed texture id, the same path ZregosProjectieModel returns; getRenderType reads it from
     * here.
     */
    @Override
    public @NotNull class_2960 method_3931(ZregosProjectile animatable) {
        return Stellaria.id("textures/entity/zregos_projectile.png");
    }


    public float lerp(float a, float b, float f) {
        return (a * (1.0f - f)) + (b * f);
    }

    @Override
    public void method_3936(ZregosProjectile zregosProjectile, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {

        Color primaryColor = Color.CYAN;

        Color secondaryColor = new Color(226, 102, 255, 255);

        // Advanced before any drawing so the rotations further down use this frame's angle.
        ticker += class_310.method_1551().method_60646().method_60636();

        poseStack.method_22903();
        // With the top matrix at identity, the camera-relative vertices built in renderTrail and
        // rederWarningLaser are not shifted again by whatever the stack already holds; the
        // surrounding method_22903 and method_22909 keep that reset away from the model pass.
        poseStack.method_23760().method_23761().identity();

        renderTrail(zregosProjectile, entityYaw, partialTick, poseStack, multiBufferSource, packedLight,primaryColor,secondaryColor);
        rederWarningLaser(zregosProjectile, partialTick, poseStack);

        poseStack.method_22909();

        double speed = Math.sqrt(zregosProjectile.method_18798().field_1352 * zregosProjectile.method_18798().field_1352 + zregosProjectile.method_18798().field_1351 * zregosProjectile.method_18798().field_1351 + zregosProjectile.method_18798().field_1350 * zregosProjectile.method_18798().field_1350) / 3;

        poseStack.method_22903();
        // Lifts the model by 0.5 and scales it by 4 before the three ticker-driven turns; the
        // middle turn uses class_3532.method_15374(ticker) degrees rather than ticker itself.
        poseStack.method_46416(0,0.5f,0);
        poseStack.method_22905(4 ,4 ,4 );
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(ticker));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(ticker)));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(ticker));
        super.method_3936(zregosProjectile, entityYaw, partialTick, poseStack, multiBufferSource, packedLight);
        poseStack.method_22909();
    }

    private void rederWarningLaser(ZregosProjectile zregosProjectile, float partialTick, class_4587 poseStack) {
        // No target means no line; every step below needs getTarget() to be non-null.
        if (zregosProjectile.getTarget() == null) return;

        class_243 targetPos = zregosProjectile.getTarget().method_30950(partialTick).method_1031(0,0.1f,0);
        float distance = 1f;
        // The far end lies distance (1) past the target along the projectile-to-target direction:
        // projectile at (0,0.1,0) and target point (10,0.1,0) give (11,0.1,0).
        class_243 newTargetPos = targetPos.method_1019(targetPos.method_1020(zregosProjectile.method_30950(partialTick)).method_1029().method_1021(distance));
        class_243 entityPos = zregosProjectile.method_30950(partialTick);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27380, class_290.field_1576);
        float stripW = 0.02f;
        class_243 dir = entityPos.method_1020(newTargetPos).method_1029();
        class_243 cameraLookVec = new class_243(camera.method_19335());
        // side1 is perpendicular to both the line direction and the camera look vector, scaled to
        // stripW / 2 = 0.01, so the two edges sit 0.02 apart and face the viewer.
        class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(stripW / 2);
        class_243 side2 = side1.method_1021(-1);

        class_243 v1 = newTargetPos.method_1019(side1);
        class_243 v2 = newTargetPos.method_1019(side2);
        // Strip order: each end's two sides in turn, so the two triangles fill the whole strip.
        class_243 v3 = entityPos.method_1019(side1);
        class_243 v4 = entityPos.method_1019(side2);

        // The camera position is subtracted by hand because the pose matrix is identity here.
        v1 = v1.method_1020(cameraPos);
        v2 = v2.method_1020(cameraPos);
        v3 = v3.method_1020(cameraPos);
        v4 = v4.method_1020(cameraPos);

        Color color = new Color(9, 245, 255, 255);

        int red = color.getRed();
        int green = color.getGreen();
        int blue = color.getBlue();

        int alpha = color.getAlpha();
        // The line fades as the projectile ages: alpha = 255 - field_6012 * 10, clamped to 0..255,
        // gives 155 at 10 and 0 from 26 on.
        alpha = (int) class_3532.method_15363(alpha - zregosProjectile.field_6012 * 10, 0, 255);

        // Every vertex is raised by 1.2, the same lift the trail vertices get.
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(red, green, blue, alpha);
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350).method_1336(red, green, blue, alpha);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        // Blending is switched on first so the fading alpha takes effect, and the built buffer is
        // drawn at once with class_757.method_34540 as the shader.
        class_286.method_43433(buffer.method_60800());
    }


    /**
     * Catmull-Rom point between p1 and p2, with p0 and p3 shaping the curve: t = 0 leaves 0.5 * 2
     * * p1 = p1, and at t = 1 every term except 0.5 * 2 * p2 cancels, giving p2.
     */
    public static class_243 catmullRom(float t, class_243 p0, class_243 p1, class_243 p2, class_243 p3) {
        double x = 0.5 * ((2 * p1.field_1352) + (-p0.field_1352 + p2.field_1352) * t + (2 * p0.field_1352 - 5 * p1.field_1352 + 4 * p2.field_1352 - p3.field_1352) * (t * t) + (-p0.field_1352 + 3 * p1.field_1352 - 3 * p2.field_1352 + p3.field_1352) * (t * t * t));
        double y = 0.5 * ((2 * p1.field_1351) + (-p0.field_1351 + p2.field_1351) * t + (2 * p0.field_1351 - 5 * p1.field_1351 + 4 * p2.field_1351 - p3.field_1351) * (t * t) + (-p0.field_1351 + 3 * p1.field_1351 - 3 * p2.field_1351 + p3.field_1351) * (t * t * t));
        double z = 0.5 * ((2 * p1.field_1350) + (-p0.field_1350 + p2.field_1350) * t + (2 * p0.field_1350 - 5 * p1.field_1350 + 4 * p2.field_1350 - p3.field_1350) * (t * t) + (-p0.field_1350 + 3 * p1.field_1350 - 3 * p2.field_1350 + p3.field_1350) * (t * t * t));
        return new class_243(x, y, z);
    }


    private void renderTrail(ZregosProjectile zregosProjectile, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight,Color primaryColor, Color secondaryColor) {
        // updateArrayList runs first so the list already holds this frame's position when the
        // ribbon is built.
        int entityId = zregosProjectile.method_5628();
        updateArrayList(zregosProjectile, entityId, partialTick);

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27380, class_290.field_1576);
        float maxTrailWidth = 2.0f;

        ArrayList<class_243> positions = entityPositions.get(entityId);
        // A strip needs two positions; on a projectile's first drawn frame only one is stored, so
        // nothing is drawn.
        if (positions == null || positions.size() < 2) return;

        // The oldest stored position only sets the direction for the one before it and emits no
        // vertices of its own.
        for (int pose = 0; pose < positions.size() - 1; pose++) {
            // Width tapers from 2 at the newest point: at pose 200 of 400 it is 2 * (1 - 0.5) = 1.
            float trailWidth = maxTrailWidth * (1 - ((float) pose / positions.size()));

            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose + 1);
            // Direction runs from the newer point toward the older one, and the two vertices sit
            // half the width on either side of it, facing the camera.
            class_243 dir = pos2.method_1020(pos1).method_1029();

            class_243 cameraLookVec = new class_243(camera.method_19335());
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
            class_243 side2 = side1.method_1021(-1);

            class_243 v1 = pos1.method_1019(side1);
            class_243 v2 = pos1.method_1019(side2);

            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);

            // The color factor pose * 1.5 / size reaches 1 at two thirds of the trail and stays
            // there; at 100 of 400 it is 0.375.
            int newStripLength = positions.size();

            // At factor 0.375, going from CYAN (0,255,255) toward (226,102,255): red 226 * 0.375 =
            // 84.75, cast to 84; green 255 * 0.625 + 102 * 0.375 = 197.6, cast to 197; blue stays
            // 255.
            int red = (int) lerp(primaryColor.getRed(), secondaryColor.getRed(), Math.min(pose * 1.5f / newStripLength, 1));
            int green = (int) lerp(primaryColor.getGreen(), secondaryColor.getGreen(), Math.min(pose * 1.5f / newStripLength, 1));
            int blue = (int) lerp(primaryColor.getBlue(), secondaryColor.getBlue(), Math.min(pose * 1.5f / newStripLength, 1));
            // Alpha falls linearly with pose alone, so at 100 of 400 it is (int) 191.25 = 191.
            int alpha = (int) lerp(255, 0, (float) pose / newStripLength);

            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(red, green, blue, alpha);
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Culling is off during the draw so the ribbon shows from either side, and is switched
        // back on after it.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableDepthTest();
        RenderSystem.enableCull();
    }

    @Override
    public @Nullable class_1921 getRenderType(ZregosProjectile animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // Ignores the texture argument and calls method_3931, so the model always uses the fixed
        // zregos_projectile texture.
        return class_1921.method_23026(method_3931(animatable));
    }

    @Override
    public boolean method_3933(ZregosProjectile livingEntity, class_4604 camera, double camX, double camY, double camZ) {
        // Returns false while field_6012 is 0 or 1, whatever the camera.
        return livingEntity.field_6012 > 1;
    }

    private void updateArrayList(ZregosProjectile zregosProjectile, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> zregosProjectile.method_37908().method_8469(id) == null);
        // The list is created on the first call for an id and reused on later calls.
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, k -> new ArrayList<>());
        class_243 currentTickPos = zregosProjectile.method_30950(partialTick);
        // Adding at the front keeps index 0 as the newest position, which renderTrail draws widest
        // and most opaque.
        positions.addFirst(currentTickPos);

        // Only one position is added per call, so dropping a single oldest entry keeps the list at
        // most STRIP_LENGTH long.
        if (positions.size() > STRIP_LENGTH) {
            positions.removeLast();
        }
    }
}
