/*
 * Draws the Zregos tail with its GeckoLib model and takes over the render call to scale, turn and
 * draw it directly. method_3936 scales by 3, turns by the blended yaw less 180 degrees and then by
 * the blended pitch, scales again by 1.5 and calls actuallyRender. applyRotations is empty, so no
 * second turn is added. The render check keeps the tail hidden until its age passes 160.
 */
package com.garrenor.stellaria.entity.boss.client.renderers.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.client.models.ZregosTailModel;
import com.garrenor.stellaria.entity.boss.zregos.ZregosTail;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosTailRenderer extends GeoEntityRenderer<ZregosTail> {
    public ZregosTailRenderer(class_5617.class_5618 context) {
        super(context, new ZregosTailModel());
    }

    @Override
    public @NotNull class_2960 method_3931(ZregosTail zregos) {
        return Stellaria.id( "textures/entity/zregos_tail.png");
    }

    /**
     * Empty, so the only rotation comes from method_3936.
     */
    @Override
    protected void applyRotations(ZregosTail animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
    }

    @Override
    public void method_3936(ZregosTail zregos, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        int r = 255;
        int g = 255;
        int b = 255;
        int a = 255;
        // All channels at 255 give 0xFFFFFFFF, which is -1 as an int: an opaque white tint.
        int color = a << 24 | r << 16 | g << 8 | b;
        poseStack.method_22903();
        poseStack.method_22905(3, 3f, 3f);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
                class_3532.method_16439(partialTick, zregos.field_5982, zregos.method_36454()) - 180.0F));

        poseStack.method_22907(class_7833.field_40714.rotationDegrees(
                class_3532.method_16439(partialTick, zregos.field_6004, zregos.method_36455())));
        // Applied after the rotations and on top of the earlier 3, so the tail is drawn at 4.5
        // times its model size.
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        // Same call shape as the body: isReRender true, a light of 255 in place of packedLight,
        // and a render type and buffer both built from the tail texture.
        super.actuallyRender(poseStack, zregos, this.model.getBakedModel(this.model.getModelResource(zregos)), class_1921.method_23028(this.method_3931(zregos)), bufferSource, bufferSource.getBuffer(class_1921.method_23028(this.method_3931(zregos))), true, partialTick, 255, class_4608.field_21444, color);

        poseStack.method_22909();
    }

    /**
     * Example: this is still false when field_6012 is 160; 161 is the first value at which the
     * tail is drawn.
     */
    @Override
    public boolean method_3933(ZregosTail zregosTail, class_4604 frustum, double x, double y, double z) {
        // The tail only shows up once the boss has been alive for a while
        return zregosTail.field_6012 > 160;
    }

    @Override
    public @NotNull class_2960 getTextureLocation(GeoAnimatable animatable) {
        // The cast throws ClassCastException for any animatable that is not a ZregosTail.
        return this.method_3931((ZregosTail) animatable);
    }
}
