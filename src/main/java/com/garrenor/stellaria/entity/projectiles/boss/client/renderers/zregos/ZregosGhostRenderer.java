/*
 * GeckoLib renderer that draws ZregosGhost with ZregosGhostModel, scaled by 4 on each axis and
 * turned about one axis by the entity's getRotation value. method_3936 brackets the whole GeckoLib
 * pass between method_22903 and method_22909 and passes a fixed light value, preRender adds the
 * scale before the model is drawn, and applyRotations replaces the inherited rotation logic with
 * the single getRotation turn. method_3933 returns true for any camera.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos;

import com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos.ZregosGhostModel;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosGhost;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosGhostRenderer extends GeoEntityRenderer<ZregosGhost> {

    private final float ANIM_LEN = 2 * 20;

    /**
     * Linear blend: f = 0 gives a, f = 1 gives b, and a = 0, b = 100, f = 0.25 gives 25.
     */
    public float lerp(float a, float b, float f) {
        return (a * (1.0f - f)) + (b * f);
    }


    public ZregosGhostRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ZregosGhostModel());
    }


    @Override
    protected void applyRotations(ZregosGhost entityLiving, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // Only getRotation degrees about class_7833.field_40716 are applied; the rotationYaw,
        // ageInTicks and nativeScale arguments are not used.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(entityLiving.getRotation()));
    }

    @Override
    public void preRender(class_4587 poseStack, ZregosGhost animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // Scaling before the superclass call makes everything GeckoLib draws in this pass 4 times
        // larger.
        poseStack.method_22905(4,4,4);
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public void method_3936(ZregosGhost zregosGhost, float entityYaw, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        poseStack.method_22903();
        // The packedLight argument is replaced by the constant 0xF000F0, so the ghost's lighting
        // does not follow the value passed in.
        super.method_3936(zregosGhost, entityYaw, partialTick, poseStack, multiBufferSource, 0xF000F0);
        poseStack.method_22909();
    }

    @Override
    public void postRender(class_4587 poseStack, ZregosGhost animatable, BakedGeoModel model, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public @Nullable class_1921 getRenderType(ZregosGhost animatable, class_2960 texture, @Nullable
    class_4597 bufferSource, float partialTick) {
        // Uses the texture id GeckoLib supplies, wrapped by class_1921.method_23026.
        return class_1921.method_23026(texture);
    }

    @Override
    public boolean method_3933(ZregosGhost livingEntity, class_4604 camera, double camX, double camY, double camZ) {
        // Returns true whatever the camera and position, so this check never skips the ghost.
        return true;
    }
}
