/*
 * Draws a fan of glowing crack quads for a SpawnShatter entity, one per direction in its crack
 * list, and animates their size on the client. The render method draws every crack first and then
 * steps the size stored on the entity, so each frame uses the size left by the frame before.
 * renderQuad turns that size into a length and width and builds a camera-relative quad running
 * from the entity along the crack direction.
 */
package com.garrenor.stellaria.entity.decour.client.SpawnShatter;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.decour.zregosShatter.SpawnShatter;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.util.Easing;

import java.awt.Color;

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
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_757;
import net.minecraft.class_897;

public class SpawnShatterRenderer extends class_897<SpawnShatter> {

    public SpawnShatterRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(SpawnShatter entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        for (int cracks = 0; cracks < entity.getCrackList().size(); cracks++) {
        renderQuad(entity, poseStack, entity.getCrackList().get(cracks), cracks);
        }
        // Size grows by twice the frame time while the entity is younger than 20 ticks and below
        // 100. Once it is older than 20 ticks, size shrinks five times as fast, and at exactly
        // tick 20 it holds. If frame times add up to about one per tick, size reaches about 40 by
        // tick 20 and is back at 0 roughly 8 ticks later.
        if(entity.getSize() < 100 && entity.field_6012 < 20) {
            entity.addSize(class_310.method_1551().method_60646().method_60636() * 2f);
        }
        if(entity.field_6012 > 20 && entity.getSize() > 0){
            entity.addSize(-class_310.method_1551().method_60646().method_60636() * 5f);

        }

    }


    private void renderQuad(SpawnShatter entity, class_4587 poseStack, class_243 direction, int cracks) {
        poseStack.method_22903();
        // The corners are already relative to the camera, so the entity translation is cleared.
        poseStack.method_23760().method_23761().identity();
        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        class_289 tessellator = class_289.method_1348();
        class_2960 crackTexture = Stellaria.id("textures/normal_vfx/crack.png");
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        // Size 100 gives timeScale 1, scale 10, a length of 50 and a width of 10. The square root
        // lifts eased values between 0 and 1, so cracks open quickly at small sizes.
        float timeScale = entity.getSize() / 100f;
        float easedScale = (float) Math.pow(Easing.EASE_OUT_EXPO.ease(timeScale), 0.5f);
        double scale = 10d;
        scale *= easedScale;
        class_243 dir = direction.method_1029();
        double length = 5 * scale;
        class_243 pos1 = entity.method_30950(1f);
        class_243 pos2 = pos1.method_1019(dir.method_1021(length));
        double width = length * 0.2d;

        // Perpendicular vector that gives the quad its width
        class_243 side1 = dir.method_1036(new class_243(1, 0, 0)).method_1029().method_1021(width / 2);
        // side1 and side2 are equal and opposite, so the quad is centred on the crack line. A
        // direction along the x axis gives a zero cross product and a quad with no width.
        class_243 side2 = side1.method_1021(-1);

        RenderSystem.setShaderTexture(0, crackTexture);
        Color color2 = new Color(255, 255, 255, 255);
        Color color1 = new Color(168, 158, 255, 255);
        // Corners are built camera-relative because the pose matrix was reset. The near edge (v1,
        // v2) sits at the entity and the far edge (v3, v4) lies length blocks along the crack.
        class_243 v1 = pos1.method_1019(side1).method_1020(cameraPos);
        class_243 v2 = pos1.method_1019(side2).method_1020(cameraPos);
        class_243 v3 = pos2.method_1019(side2).method_1020(cameraPos);
        class_243 v4 = pos2.method_1019(side1).method_1020(cameraPos);
        // Every vertex is lifted 1.2 blocks. The near end is white and the far end lavender, and u
        // runs from 0 at the entity to 1 at the tip.
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351 + 1.2), (float) v1.field_1350)
                .method_1336(color2.getRed(), color2.getGreen(), color2.getBlue(), 255)
                .method_22913(0, 1);
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351 + 1.2), (float) v2.field_1350)
                .method_1336(color2.getRed(), color2.getGreen(), color2.getBlue(), 255)
                .method_22913(0, 0);
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351 + 1.2), (float) v3.field_1350)
                .method_1336(color1.getRed(), color1.getGreen(), color1.getBlue(), 255)
                .method_22913(1, 0);
        buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351 + 1.2), (float) v4.field_1350)
                .method_1336(color1.getRed(), color1.getGreen(), color1.getBlue(), 255)
                .method_22913(1, 1);
        // Culling is off so the flat quad shows from both sides. The SRC_ALPHA, ONE blend adds the
        // crack's colour on top of what lies behind it.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        poseStack.method_22909();
    }


    /**
     * No texture is returned here because renderQuad binds the crack texture itself.
     */
    @Override
    public class_2960 method_3931(SpawnShatter entity) {
        return null;
    }

    /**
     * The cracks always render, since they can reach 50 blocks past the entity's own bounds.
     */
    @Override
    public boolean method_3933(SpawnShatter entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }
}
