/*
 * Draws each Zregos body segment with its GeckoLib model and takes over the whole render call to
 * set its own scale and turn. method_3936 scales by 3, turns by the blended yaw less 180 degrees
 * and then by the blended pitch, and passes the result straight to actuallyRender. applyRotations
 * is empty, so these turns are not applied a second time. method_3933 holds each segment back
 * until its age passes twice its index.
 */
package com.garrenor.stellaria.entity.boss.client.renderers.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.client.models.ZregosBodyModel;
import com.garrenor.stellaria.entity.boss.zregos.ZregosBody;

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

public class ZregosBodyRenderer extends GeoEntityRenderer<ZregosBody> {
    public ZregosBodyRenderer(class_5617.class_5618 context) {
        super(context, new ZregosBodyModel());
    }

    @Override
    public @NotNull class_2960 method_3931(ZregosBody zregos) {
        return Stellaria.id(  "textures/entity/zregos_body.png");
    }

    /**
     * Empty, so the only rotation is the one built in method_3936.
     */
    @Override
    protected void applyRotations(ZregosBody animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
    }

    @Override
    public void method_3936(ZregosBody zregos, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        int r = 255;
        int g = 255;
        int b = 255;
        int a = 255;
        // 255 in every channel gives 0xFFFFFFFF, which is -1 as an int: an opaque white tint.
        int color = a << 24 | r << 16 | g << 8 | b;
        // Paired with the method_22909 call at the end, so the scale and rotations stay within
        // this segment's draw.
        poseStack.method_22903();

        // A uniform 3, the same value as the head renderer's SIZE_MODIFIER.
        poseStack.method_22905(3, 3f, 3f);

        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
                class_3532.method_16439(partialTick, zregos.field_5982, zregos.method_36454()) - 180.0F));

        poseStack.method_22907(class_7833.field_40714.rotationDegrees(
                class_3532.method_16439(partialTick, zregos.field_6004, zregos.method_36455())));
        // Passes isReRender true, a fixed light of 255 in place of packedLight, and the white
        // color; the render type and the buffer are both built from the same texture.
        super.actuallyRender(poseStack, zregos, this.model.getBakedModel(this.model.getModelResource(zregos)), class_1921.method_23028(this.method_3931(zregos)), bufferSource, bufferSource.getBuffer(class_1921.method_23028(this.method_3931(zregos))), true, partialTick, 255, class_4608.field_21444, color);
        poseStack.method_22909();
    }

    /**
     * Example: a segment with index 4 returns false until field_6012 reaches 9.
     */
    @Override
    public boolean method_3933(ZregosBody zregosBody, class_4604 frustum, double x, double y, double z) {
        // Segments appear one after another, staggered by their index
        return zregosBody.field_6012 > zregosBody.getIndex() * 2;
    }

    @Override
    public @NotNull class_2960 getTextureLocation(GeoAnimatable animatable) {
        // The cast throws ClassCastException for any animatable that is not a ZregosBody.
        return this.method_3931((ZregosBody) animatable);
    }
}
