/*
 * Draws a laser as a flat ribbon that turns toward the camera, built from one-block quads running
 * from the entity's interpolated position toward its shoot position. A ticker on the entity grows
 * on every render call and drives three effects at once: a reveal front moving out along the beam,
 * a width that shrinks with an exponential ease, and a colour that shifts from white to magenta.
 * Every quad goes into one buffer, with coordinates relative to the entity because the pose stack
 * is already placed at it.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosProjectileLaser;
import com.garrenor.stellaria.helper.UtilHelper;

import foundry.veil.api.client.util.Easing;

import java.awt.Color;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class ZregosProjectileLaserRenderer extends class_897<ZregosProjectileLaser> {

    public ZregosProjectileLaserRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(ZregosProjectileLaser pEntity) {
        return Stellaria.id("textures/entity/zregos_projectile_laser.png");
    }

    @Override
    public void method_3936(ZregosProjectileLaser entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, multiBufferSource, packedLight);
        // The ticker grows here by the frame's delta in ticks on every render call. The reveal,
        // width and colour below all read it, so they advance with elapsed time.
        entity.setClientTicker(entity.getClientTicker()+class_310.method_1551().method_60646().method_60636());

        // Each quad covers segLen blocks, and the loop runs ceil(laserLen) times, so the last quad
        // can reach up to one block past the shoot position. For laserLen 7.3, j runs 0 to 7,
        // giving 8 quads that end 8 blocks out.
        int segLen = 1;
        double laserLen = entity.method_19538().method_1022(entity.getShootPos());
        // dir is the unit vector from the interpolated position toward the shoot position. lastPos
        // starts there and moves one segment further on each pass.
        class_243 dir = (entity.getShootPos().method_1020(entity.method_30950(partialTick))).method_1029();
        class_243 lastPos = entity.method_30950(partialTick);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();

        class_4588 vertexConsumer = multiBufferSource.getBuffer(class_1921.method_23580(method_3931(entity)));
        // Progress reaches 1 once the ticker hits 200 and then stays there, which freezes the
        // width and the colour.
        float clampedProgress = class_3532.method_15363(entity.getClientTicker()/200,0,1);
        // The width starts at 15 when progress is 0 and shrinks as the eased value rises, so the
        // beam thins quickly at first and slowly later.
        float trailWidth = 15*(1 - Easing.EASE_OUT_EXPO.ease(clampedProgress)); // To get an exponential easing out
        for (double j = 0; j < laserLen; j+=segLen) {
            float speed = 9;
            // The reveal front moves 9 blocks for each tick of the ticker and is capped at the
            // beam length. For example, a ticker of 2.5 puts the front at 22.5.
            float beamProgress = Math.min(entity.getClientTicker() * speed, (float) laserLen);
            float fadeLen = 6;
            float dist1 = (float)(beamProgress-j);
            float dist2 = (float)(beamProgress-(j+segLen));
            // Alpha ramps over the 6 blocks behind the front. With the front at 20 and j at 17,
            // dist1 is 3, giving 0.5, and dist2 is 2, giving 0.33, so this quad fades from half to
            // a third of full alpha. Quads ahead of the front get alpha 0 but are still emitted.
            float normalizedProgr1 = class_3532.method_15363(dist1/fadeLen, 0, 1);
            float normalizedProgr2 = class_3532.method_15363(dist2/fadeLen, 0, 1);

            class_243 newPos = lastPos.method_1019(dir.method_1021(segLen));
            class_243 cameraLookVec = new class_243(camera.method_19335());

            // The cross product of the beam direction and the camera vector is perpendicular to
            // both, which turns the ribbon's face toward the viewer. Each side then extends half
            // the width.
            class_243 side1 = (dir.method_1036(cameraLookVec)).method_1029().method_1021(trailWidth/2);
            class_243 side2 = side1.method_1021(-1);

            class_243 v1 = lastPos.method_1019(side1);
            class_243 v2 = lastPos.method_1019(side2);
            class_243 v3 = newPos.method_1019(side2);
            class_243 v4 = newPos.method_1019(side1);

            // Subtracting the entity position makes the vertices local, which matches the pose
            // stack whose origin already sits at the entity.
            class_243 entityPos = entity.method_30950(partialTick);
            v1 = v1.method_1020(entityPos);
            v2 = v2.method_1020(entityPos);
            v3 = v3.method_1020(entityPos);
            v4 = v4.method_1020(entityPos);

            Color color1 = new Color(255,255,255,255);
            Color color2 = new Color(242, 62, 255, 255);
            // Squaring the progress keeps the colour near white early on. At progress 0.5 the
            // blend weight is only 0.25.
            Color finalCol = UtilHelper.lerpColor(color1, color2, (float)Math.pow(clampedProgress,2));

            int red = finalCol.getRed();
            int green = finalCol.getGreen();
            int blue = finalCol.getBlue();

            // The colour's alpha is 255, so each alpha is 255 times its fade factor. The near edge
            // (v1, v2) uses alpha1 and the far edge (v3, v4) uses alpha2, so the fade runs along
            // the quad.
            int alpha1 = (int) (finalCol.getAlpha() * normalizedProgr1);
            int alpha2 = (int) (finalCol.getAlpha() * normalizedProgr2);
            // Vertex 1 (bottom-left)
            class_4587.class_4665 pose = poseStack.method_23760();
            // The vertices go v1, v2, v3, v4 around the quad, and the UVs map the texture once
            // over each segment.
            vertexConsumer.method_22918(pose.method_23761(), (float)v1.field_1352, (float)v1.field_1351, (float)v1.field_1350)
                    .method_1336(red, green, blue, alpha1)
                    .method_22913(0, 0)
                    .method_22922(class_4608.field_21444)
                    .method_60803(15728880)
                    .method_60831(pose, 0, 1, 0);

// Vertex 2 (bottom-right)
            vertexConsumer.method_22918(pose.method_23761(), (float)v2.field_1352, (float)v2.field_1351, (float)v2.field_1350)
                    .method_1336(red, green, blue, alpha1)
                    .method_22913(1, 0)
                    .method_22922(class_4608.field_21444)
                    .method_60803(15728880)
                    .method_60831(pose, 0, 1, 0);

// Vertex 3 (top-right)
            vertexConsumer.method_22918(pose.method_23761(), (float)v3.field_1352, (float)v3.field_1351, (float)v3.field_1350)
                    .method_1336(red, green, blue, alpha2)
                    .method_22913(1, 1)
                    .method_22922(class_4608.field_21444)
                    .method_60803(15728880)
                    .method_60831(pose, 0, 1, 0);

// Vertex 4 (top-left)
            vertexConsumer.method_22918(pose.method_23761(), (float)v4.field_1352, (float)v4.field_1351, (float)v4.field_1350)
                    .method_1336(red, green, blue, alpha2)
                    .method_22913(0, 1)
                    .method_22922(class_4608.field_21444)
                    .method_60803(15728880)
                    .method_60831(pose, 0, 1, 0);
            // The next quad starts where this one ended, so the segments join without gaps.
            lastPos = newPos;
        }
    }

    @Override
    public boolean method_3933(ZregosProjectileLaser pLivingEntity, class_4604 pCamera, double pCamX, double pCamY, double pCamZ) {
        // Returning true keeps the beam from being culled when the entity's own small box is out
        // of view but the long beam is still visible.
        return true;
    }
}
