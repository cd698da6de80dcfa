/*
 * Draws the cosmic bolt only as a thin ribbon trail, with no model. Each render call adds the
 * bolt's interpolated position to the front of its history in entityPositions, capped at
 * STRIP_LENGTH. renderTrail then turns each pair of neighbouring positions into a camera-facing
 * quad, fading from white at the head to black at the tail. The history map belongs to the
 * renderer, so every bolt it draws shares it, and it is cleared of ids no longer present in the
 * bolt's world. The width is fixed, and positions are stored without any vertical offset.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.ranged;

import com.garrenor.stellaria.entity.projectiles.player.ranged.CosmicBolt;
import com.garrenor.stellaria.helper.MathHelpers;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_897;

public class CosmicBoltRenderer extends class_897<CosmicBolt> {
    /**
     * Upper bound on stored positions per bolt. One position is added per render call, so the
     * trail covers at most the last 200 frames.
     */
    private final int STRIP_LENGTH = 200;
    /**
     * Trail history keyed by entity id, with the newest position first.
     */
    private final Map<Integer, ArrayList<class_243>> entityPositions = new HashMap<>();

    public CosmicBoltRenderer(class_5617.class_5618 context) {
        super(context);
    }

    /**
     * Only the trail is drawn; the incoming light value is ignored.
     */
    @Override
    public void method_3936(CosmicBolt entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        // White is used at the head and black toward the tail. The tail colour's own alpha is
        // never read, because alpha is computed separately in renderTrail.
        Color color1 = new Color(255, 255, 255, 255);
        Color color2 = new Color(0, 0, 0, 238);

        poseStack.method_22903();
        // The matrix is reset to identity because the trail vertices are built as world positions
        // minus the camera position. Keeping the entity's transform would move them twice. The pop
        // restores the stack.
        poseStack.method_23760().method_23761().identity();
        renderTrail(entity, entityYaw, partialTick, poseStack, color1, color2);
        poseStack.method_22909();
    }

    private void renderTrail(CosmicBolt projectile, float entityYaw, float partialTick, class_4587 poseStack, Color primaryColor, Color secondaryColor) {
        int entityId = projectile.method_5628();
        // The history is updated before drawing, so the current frame's position sits at index 0.
        updateArrayList(projectile, entityId, partialTick);

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);

        // The width stays at 0.1 for the whole trail, so each side offset is 0.05 blocks. It is
        // not eased and does not change with the dimension.
        float trailWidth = .1f;

        ArrayList<class_243> positions = entityPositions.get(entityId);
        // Fewer than two stored positions means no segment exists yet, as on a bolt's first
        // rendered frame.
        if (positions == null || positions.size() < 2) {
            return;
        }

        for (int pose = 0; pose < positions.size() - 1; pose++) {
            class_243 pos1 = positions.get(pose);
            class_243 pos2 = positions.get(pose + 1);

            class_243 dir = pos2.method_1020(pos1).method_1029();
            class_243 cameraLookVec = new class_243(camera.method_19336());
            // Crossing the segment direction with the camera's vector gives a sideways offset of
            // half the width; side2 mirrors it to the other side.
            class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(trailWidth / 2);
            class_243 side2 = side1.method_1021(-1);

            class_243 v1 = pos1.method_1019(side1);
            class_243 v2 = pos1.method_1019(side2);
            class_243 v3 = pos2.method_1019(side2);
            class_243 v4 = pos2.method_1019(side1);

            // Subtracting the camera position makes the vertices camera-relative, which matches
            // the identity matrix.
            v1 = v1.method_1020(cameraPos);
            v2 = v2.method_1020(cameraPos);
            v3 = v3.method_1020(cameraPos);
            v4 = v4.method_1020(cameraPos);

            int newStripLength = positions.size();
            // Each segment is shaded by pose/size, which runs from 0 at the head to (size-2)/size
            // at the last segment. For example, with 200 positions the last segment uses 198/200 =
            // 0.99, passed to MathHelpers.lerp between the head and tail values.
            int red = (int) MathHelpers.lerp(primaryColor.getRed(), secondaryColor.getRed(), (float) pose / newStripLength);
            int green = (int) MathHelpers.lerp(primaryColor.getGreen(), secondaryColor.getGreen(), (float) pose / newStripLength);
            int blue = (int) MathHelpers.lerp(primaryColor.getBlue(), secondaryColor.getBlue(), (float) pose / newStripLength);
            int alpha = (int) MathHelpers.lerp(255, 0, (float) pose / newStripLength);

            // Stored positions carry no offset, so the +1.2 lifts the whole ribbon 1.2 blocks
            // above the bolt's interpolated position.
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);

            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350).method_1336(red, green, blue, alpha);
            buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350).method_1336(red, green, blue, alpha);
        }

        // Blending is enabled so the fading alpha shows, and culling is disabled so the quads are
        // visible from both sides. Both are switched back after the draw call.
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

    private void updateArrayList(CosmicBolt cosmicBolt, int entityId, float partialTick) {
        // Trails of projectiles no longer in the world are dropped, so dead ones do not pile up.
        entityPositions.keySet().removeIf(id -> cosmicBolt.method_37908().method_8469(id) == null);
        // Each bolt gets its own list, created the first time it is rendered.
        ArrayList<class_243> positions = entityPositions.computeIfAbsent(entityId, key -> new ArrayList<>());

        // The position is blended between ticks by partialTick, so the trail follows the bolt
        // smoothly between ticks.
        class_243 currentTickPos = cosmicBolt.method_30950(partialTick);
        positions.addFirst(currentTickPos);

        // Only one position is added per call, so dropping the oldest when the size passes
        // STRIP_LENGTH keeps every list at 200 or fewer.
        if (positions.size() > STRIP_LENGTH) {
            positions.removeLast();
        }
    }

    @Override
    public class_2960 method_3931(CosmicBolt entity) {
        return null;
    }
}
