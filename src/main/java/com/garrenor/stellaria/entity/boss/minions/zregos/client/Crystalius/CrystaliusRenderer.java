/*
 * Draws the Crystalius model at full brightness, raised half a block and doubled in size. Around
 * it goes a spinning two-sided gradient ring, and while the entity's damaged ticker is positive a
 * second, red-tinted pass is drawn over the model. The ring is built from quads written straight
 * into a vertex buffer. Its colour at each angle comes from getRingColor, which feeds lerpColor
 * and lerp.
 */
package com.garrenor.stellaria.entity.boss.minions.zregos.client.Crystalius;

import com.garrenor.stellaria.entity.boss.minions.zregos.Crystalius;

import java.awt.Color;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CrystaliusRenderer extends GeoEntityRenderer<Crystalius> {
    public CrystaliusRenderer(class_5617.class_5618 context) {
        super(context, new CrystaliusModel());
    }

    /**
     * Ring colours: cyan at the seam of the circle and magenta halfway round.
     */
    private static final Color COLOR1 = new Color(0, 255, 255);
    private static final Color COLOR2 = new Color(255, 0, 255);

    @Override
    public void preRender(class_4587 poseStack, Crystalius animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // Translating before scaling keeps the 0.5 lift from being doubled.
        poseStack.method_22904(0.0D, 0.5D, 0.0D);
        poseStack.method_22905(2.0F, 2.0F, 2.0F);
    }

    @Override
    public void method_3936(Crystalius entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // 15728880 is the packed value for full block and sky light, so the model ignores world
        // lighting.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 15728880);
        renderSaturnLikeCircle(entity, entityYaw, partialTick, poseStack, bufferSource);
        // Hit flash: the model is drawn again with the same texture, full light and the default
        // overlay, tinted by the ARGB value 100 << 24 | 0xFF0000, which is red at alpha 100 of
        // 255.
        if (entity.getDamagedTicker() > 0) {
            int alpha = 100;
            reRender(getGeoModel().getBakedModel(getGeoModel().getModelResource(entity)), poseStack, bufferSource, entity, class_1921.method_23028(method_3931(entity)), bufferSource.getBuffer(class_1921.method_23028(method_3931(entity))), partialTick, 15728880, class_4608.field_21444, alpha << 24 | 0x00FF0000);
        }
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Blends each channel linearly. t must stay within 0 to 1, because channels outside 0 to 255
     * make the Color constructor throw; getRingColor only passes such values.
     */
    private static Color lerpColor(Color c1, Color c2, float t) {
        int r = Math.round(lerp(c1.getRed(), c2.getRed(), t));
        int g = Math.round(lerp(c1.getGreen(), c2.getGreen(), t));
        int b = Math.round(lerp(c1.getBlue(), c2.getBlue(), t));
        return new Color(r, g, b);
    }

    /**
     * t = 1 - |2p - 1| is 0 at p = 0, 1 at p = 0.5 and 0 again at p = 1, so the colours meet
     * without a jump at the seam. For example, p = 0.25 gives t = 0.5 and the colour (128, 128,
     * 255).
     */
    private static Color getRingColor(float progress) {
        float t = 1 - Math.abs(2 * progress - 1);
        return lerpColor(COLOR1, COLOR2, t);
    }

    /**
     * The ring lies at height 1.5 between radius 3 and 4.2, in 2-degree segments, 180 around. The
     * pose is pushed and popped so its rotations do not carry into later rendering.
     */
    private void renderSaturnLikeCircle(Crystalius entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource) {
        float segmentSpacer = 2;
        float CIRCLERAD = 360;
        float spacedRadiu = 3;
        float diskRadiu = spacedRadiu + 1.2F;
        float alpha = 1.0f;

        poseStack.method_22903();
        // Spins 4 degrees per tick about the vertical axis, one turn every 90 ticks, with
        // partialTick smoothing between ticks; the 15-degree turn about x tilts the ring.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees((entity.field_6012 + partialTick) * 4));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(15));
        class_4588 buffer = bufferSource.getBuffer(class_1921.method_23593());
        // Taken after both rotations, so every vertex below is transformed by them.
        Matrix4f matrix = poseStack.method_23760().method_23761();
        for (int i = 0; i < CIRCLERAD; i += segmentSpacer) {
            // Converting angles to radians for calculations
            float angle1 = (float) Math.toRadians(i);
            float angle2 = (float) Math.toRadians(i + segmentSpacer);
            // Determine vertex positions based on the calculated angles
            float innerX1 = class_3532.method_15362(angle1) * spacedRadiu;
            float innerZ1 = class_3532.method_15374(angle1) * spacedRadiu;
            float outerX1 = class_3532.method_15362(angle1) * diskRadiu;
            float outerZ1 = class_3532.method_15374(angle1) * diskRadiu;
            float innerX2 = class_3532.method_15362(angle2) * spacedRadiu;
            float innerZ2 = class_3532.method_15374(angle2) * spacedRadiu;
            float outerX2 = class_3532.method_15362(angle2) * diskRadiu;
            float outerZ2 = class_3532.method_15374(angle2) * diskRadiu;

            // Determine colors based on the position in the gradient
            float progress1 = i / CIRCLERAD;
            float progress2 = (i + segmentSpacer) / CIRCLERAD;

            // Each edge of a segment takes the colour at its own angle, so the colour changes
            // smoothly across each quad.
            Color color1 = getRingColor(progress1);
            Color color2 = getRingColor(progress2);

            float r1 = color1.getRed() / 255f;
            float g1 = color1.getGreen() / 255f;
            float b1 = color1.getBlue() / 255f;

            float r2 = color2.getRed() / 255f;
            float g2 = color2.getGreen() / 255f;
            float b2 = color2.getBlue() / 255f;

            float y = 1.5f;

            // Each quad is written once per winding order, then reversed, so the ring shows from
            // above and below even if back faces are culled.
            buffer.method_22918(matrix, innerX1, y, innerZ1).method_22915(r1, g1, b1, alpha);
            buffer.method_22918(matrix, outerX1, y, outerZ1).method_22915(r1, g1, b1, alpha);
            buffer.method_22918(matrix, outerX2, y, outerZ2).method_22915(r2, g2, b2, alpha);
            buffer.method_22918(matrix, innerX2, y, innerZ2).method_22915(r2, g2, b2, alpha);

            buffer.method_22918(matrix, innerX2, y, innerZ2).method_22915(r2, g2, b2, alpha);
            buffer.method_22918(matrix, outerX2, y, outerZ2).method_22915(r2, g2, b2, alpha);
            buffer.method_22918(matrix, outerX1, y, outerZ1).method_22915(r1, g1, b1, alpha);
            buffer.method_22918(matrix, innerX1, y, innerZ1).method_22915(r1, g1, b1, alpha);
        }
        poseStack.method_22909();
    }

    @Override
    public void postRender(class_4587 poseStack, Crystalius animatable, BakedGeoModel model, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    /**
     * Same render type that the flash pass builds in method_3936 from the entity's texture.
     */
    @Nullable
    @Override
    public class_1921 getRenderType(Crystalius animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(method_3931(animatable));
    }
}
