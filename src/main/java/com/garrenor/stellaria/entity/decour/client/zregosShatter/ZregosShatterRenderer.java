/*
 * Draws a ZregosShatter as a fan of crack quads, one per direction in its crack list, each
 * starting at the entity and longer for later entries. The entity's size, advanced here by frame
 * time, drives a grow-then-shrink eased scale. Quads are built in camera-relative coordinates and
 * drawn at once with additive blending, apart from the buffer source.
 */
package com.garrenor.stellaria.entity.decour.client.zregosShatter;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.decour.zregosShatter.ZregosShatter;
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

public class ZregosShatterRenderer extends class_897<ZregosShatter> {

	public ZregosShatterRenderer(class_5617.class_5618 context){
		super(context);
	}

	@Override
	public void method_3936(ZregosShatter entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource,
							 int packedLight) {

		for(int cracks = 0 ; cracks < entity.getCrackList().size() ; cracks++){
			renderQuad(entity, poseStack, entity.getCrackList().get(cracks), cracks);
		}

		// Size grows by twice the frame's tick delta while under 100 and field_6012 is under 80,
		// reaching 100 after about 50 ticks of frame time; once field_6012 passes 80 it shrinks
		// five times as fast, and at exactly 80 neither runs.
		if(entity.getSize() < 100 && entity.field_6012 < 80){
			entity.addSize(class_310.method_1551().method_60646().method_60636() * 2.0f);
		}
		if(entity.field_6012 > 80 && entity.getSize() > 0){
			entity.addSize(-class_310.method_1551().method_60646().method_60636() * 5.0f);
		}
	}

	private void renderQuad(ZregosShatter entity, class_4587 poseStack, class_243 direction, int cracks) {
		poseStack.method_22903();
		// The corners are already relative to the camera, so the entity translation is cleared.
		poseStack.method_23760().method_23761().identity();
		class_4184 camera = class_310.method_1551().field_1773.method_19418();
		class_243 cameraPos = camera.method_19326();

		class_289 tesselator = class_289.method_1348();

		class_2960 crackTexture = Stellaria.id("textures/normal_vfx/crack.png");
		class_287 buffer = tesselator.method_60827(class_293.class_5596.field_27382, class_290.field_1575);

		// Size 0 to 100 maps to 0 to 1; ease-out-expo then a square root make the crack shoot out
		// fast and settle.
		float timeScale = entity.getSize()/100f;
		float easedScale = (float) Math.pow(Easing.EASE_OUT_EXPO.ease(timeScale), 0.5);

		// If the eased scale is 1, crack 0 gets scale 10, length 150 and width 30, and crack 2
		// gets scale 16, length 240 and width 48.
		double scale = 10 + cracks*3;
		scale *= easedScale;

		class_243 dir = direction.method_1029();
		double length = (5*3) *scale;

		class_243 pos1 = entity.method_30950(1);
		class_243 pos2 = pos1.method_1019(dir.method_1021(length));

		double width = length * 0.2;
		// The side vector is perpendicular to both the crack and the x axis; for a crack along x
		// the cross product is zero and the quad shrinks to a line.
		class_243 side1 = dir.method_1036(new class_243(1, 0, 0)).method_1029().method_1021(width / 2);
		class_243 side2 = side1.method_1021(-1);

		RenderSystem.setShaderTexture(0, crackTexture);

		Color color2 = new Color(127, 255, 245, 255);
		Color color1 = new Color(236, 110, 255, 255);


		// Subtracting the camera position matches the cleared pose matrix; each vertex is then
		// raised 1.2 blocks when written.
		class_243 v1 = pos1.method_1019(side1).method_1020(cameraPos);
		class_243 v2 = pos1.method_1019(side2).method_1020(cameraPos);
		class_243 v3 = pos2.method_1019(side2).method_1020(cameraPos);
		class_243 v4 = pos2.method_1019(side1).method_1020(cameraPos);

		// The start edge takes color2 and the far edge color1, blending colour along the crack.
		buffer.method_22918(poseStack.method_23760().method_23761(), (float) v1.field_1352, (float) (v1.field_1351+1.2),
					(float) v1.field_1350).method_1336(color2.getRed(), color2.getGreen(), color2.getBlue(), 255).method_22913(0, 1);
		buffer.method_22918(poseStack.method_23760().method_23761(), (float) v2.field_1352, (float) (v2.field_1351+1.2),
					(float) v2.field_1350).method_1336(color2.getRed(), color2.getGreen(), color2.getBlue(), 255).method_22913(0, 0);
		buffer.method_22918(poseStack.method_23760().method_23761(), (float) v3.field_1352, (float) (v3.field_1351+1.2),
					(float) v3.field_1350).method_1336(color1.getRed(), color1.getGreen(), color1.getBlue(), 255).method_22913(1, 0);
		buffer.method_22918(poseStack.method_23760().method_23761(), (float) v4.field_1352, (float) (v4.field_1351+1.2),
					(float) v4.field_1350).method_1336(color1.getRed(), color1.getGreen(), color1.getBlue(), 255).method_22913(1, 1);

		// Culling is off so the flat quad shows from both sides, and SRC_ALPHA, ONE blending adds
		// its colour to what is behind; cull and blend are restored after the draw.
		RenderSystem.disableCull();
		RenderSystem.enableDepthTest();
		RenderSystem.enableBlend();
		RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
		RenderSystem.setShader(class_757::method_34543);
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		class_286.method_43433(buffer.method_60800());
		RenderSystem.enableCull();
		RenderSystem.disableBlend();

		poseStack.method_22909();
	}

	@Override
	public class_2960 method_3931(ZregosShatter entity) {
		// No texture is returned; renderQuad binds the crack texture itself.
		return null;
	}

	@Override
	public boolean method_3933(ZregosShatter entity, class_4604 frustum, double x, double y, double z) {
		// Drawn whatever the frustum, since cracks can reach hundreds of blocks past the entity's
		// own box.
		return true;
	}
}
