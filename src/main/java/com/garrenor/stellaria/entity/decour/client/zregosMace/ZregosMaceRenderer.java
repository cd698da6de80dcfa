/*
 * Renders a ZregosMace as a GeckoLib model that is lifted, doubled and spun, then draws a ribbon
 * of unit-length quads to each connected ZregosMace. Each render call ends by adding the frame's
 * tick delta to the entity's client tick, which applyRotations reads in the next model pass, so
 * the spin follows rendered time.
 */
package com.garrenor.stellaria.entity.decour.client.zregosMace;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.decour.zregosMace.ZregosMace;

import java.awt.Color;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosMaceRenderer extends GeoEntityRenderer<ZregosMace> {



	public ZregosMaceRenderer(class_5617.class_5618 context) {
		super(context, new ZregosMaceModel());
	}

	@Override
	public void method_3936(ZregosMace entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
		// A fixed packed light value replaces packedLight, so brightness ignores the world light
		// at the entity; the chain quads use the same value.
		super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 15728880);
		poseStack.method_22903();
		renderInBetweenChain(entity, partialTick, poseStack, bufferSource);
		poseStack.method_22909();
		// Runs once per render call with the frame's delta in ticks, so the spin follows elapsed
		// time; applyRotations reads the accumulated value through getClientTick.
		entity.addClientTick(class_310.method_1551().method_60646().method_60636());
	}

	/**
	 * Each connection gets a chain of camera-facing quads from this entity's lifted position to
	 * the connection's, all added to one buffer.
	 */
	private void renderInBetweenChain(ZregosMace entity, float partialTick, class_4587 poseStack, class_4597 bufferSource) {
		for(ZregosMace zregosMace : entity.getConnections()) {
			// Positions: (start position being the entity, end position being the connection)
			class_243 startPos = entity.method_30950(partialTick).method_1031(0d,entity.method_17682()/2f,0d);
			// Both ends use this entity's height for the lift.
			class_243 endPos = zregosMace.method_30950(partialTick).method_1031(0d,entity.method_17682()/2f,0d);
			class_243 dir = endPos.method_1020(startPos);
			class_4184 camera = class_310.method_1551().field_1773.method_19418();
			float chainLen = 1.0f;

			// Steps one block while i is below the gap length: a 3.5-block gap gives i = 0, 1, 2,
			// 3 and four quads, the last ending 4 blocks along; a zero gap draws nothing.
			for (int i = 0; i < dir.method_1033(); i = (int) (i + chainLen)) {
				// Segment i starts i blocks along the line via the lerp fraction i / length, and
				// ends one unit further along the normalized direction.
				class_243 startPosSeg = startPos.method_35590(endPos, i/(dir.method_1033()));
				class_243 endPosSeg = startPosSeg.method_1019(dir.method_1029());

				float chainWidth = 1f;
				// Normal is cross of the dir and the camera look vector
				class_243 cameraLookVec = new class_243(camera.method_19335());
				// Half of chainWidth on each side makes the quad 1 block wide, turned about the
				// chain axis toward the camera.
				class_243 side1 = dir.method_1036(cameraLookVec).method_1029().method_1021(chainWidth/2f);
				class_243 side2 = side1.method_1021(-1);

				// Remove entity pos so the quad is relative to the entity's transform
				class_243 v1 = startPosSeg.method_1019(side1);
				class_243 v2 = startPosSeg.method_1019(side2);
				class_243 v3 = endPosSeg.method_1019(side2);
				class_243 v4 = endPosSeg.method_1019(side1);

				class_243 entityPos = entity.method_30950(partialTick);

				v1 = v1.method_1020(entityPos);
				v2 = v2.method_1020(entityPos);
				v3 = v3.method_1020(entityPos);
				v4 = v4.method_1020(entityPos);

				class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_23580(Stellaria.id("textures/normal_vfx/zregos_mace_chain.png")));
				Color color = new Color(255, 255, 255, 255);

				int red = color.getRed();
				int green = color.getGreen();
				int blue = color.getBlue();
				int alpha = color.getAlpha();

				class_4587.class_4665 pose = poseStack.method_23760();
				// Texture u runs from 0 at each segment's start edge to 1 at its end edge, so
				// every block-long quad shows the whole texture once; each vertex has an upward
				// normal.
				vertexConsumer.method_22918(pose.method_23761(), (float) v1.field_1352, (float) v1.field_1351, (float) v1.field_1350)
						.method_1336(red, green, blue, alpha)
						.method_22913(0f,1f)
						.method_22922(class_4608.field_21444)
						.method_60803(15728880)
						.method_60831(pose, 0, 1, 0);
				vertexConsumer.method_22918(pose.method_23761(), (float) v2.field_1352, (float) v2.field_1351, (float) v2.field_1350)
						.method_1336(red, green, blue, alpha)
						.method_22913(0,0)
						.method_22922(class_4608.field_21444)
						.method_60803(15728880)
						.method_60831(pose, 0, 1, 0);

				vertexConsumer.method_22918(pose.method_23761(), (float) v3.field_1352, (float) v3.field_1351, (float) v3.field_1350)
						.method_1336(red, green, blue, alpha)
						.method_22913(1,0)
						.method_22922(class_4608.field_21444)
						.method_60803(15728880)
						.method_60831(pose, 0, 1, 0);
				vertexConsumer.method_22918(pose.method_23761(), (float) v4.field_1352, (float) v4.field_1351, (float) v4.field_1350)
						.method_1336(red, green, blue, alpha)
						.method_22913(1,1)
						.method_22922(class_4608.field_21444)
						.method_60803(15728880)
						.method_60831(pose, 0, 1, 0);

			}
		}
	}

	@Override
	public void preRender(class_4587 poseStack, ZregosMace animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
		// Translating before scaling keeps the lift at half the entity height in blocks; the 2x
		// scale then grows the model around that raised point.
		poseStack.method_46416(0f, animatable.method_17682()/2f, 0);
		poseStack.method_22905(2f, 2f, 2f);
	}

	@Override
	public void postRender(class_4587 poseStack, ZregosMace animatable, BakedGeoModel model, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {


		super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);

	}

	@Override
	protected void applyRotations(ZregosMace animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
		super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick, nativeScale);
		float slow =  10;
		// Each rotation is clientTick / 10 degrees: after 200 accumulated ticks, ten seconds at 20
		// ticks per second, both are 20 degrees, the second turning in the frame left by the
		// first.
		poseStack.method_22907(class_7833.field_40716.rotationDegrees(animatable.getClientTick()/slow));
		poseStack.method_22907(class_7833.field_40717.rotationDegrees(animatable.getClientTick()/slow));
	}

	/**
	 * The render type uses the texture from method_3931, not the texture parameter.
	 */
	@Nullable @Override public class_1921 getRenderType(ZregosMace animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {return class_1921.method_23028(this.method_3931(animatable));}
}
