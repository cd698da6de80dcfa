/*
 * Draws the melee slash as a GeckoLib model at full brightness, twice its normal size and fading
 * out as it ages. It is turned by the entity's interpolated yaw and pitch and then rolled by its
 * own rotation. The texture is chosen by slash type. Each frame, method_3936 pushes a pose, turns
 * off face culling and advances the entity's client ticker. From age 2 onward it hands off to
 * renderSlashOnType, which calls GeckoLib's own render for the vanilla and serpent's blade types.
 */
package com.garrenor.stellaria.entity.projectiles.player.client.melee;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.projectiles.player.melee.MeleeSlash;
import com.garrenor.stellaria.logic.StellariaConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.util.Easing;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.Color;

public class MeleeSlashRenderer extends GeoEntityRenderer<MeleeSlash> {

    public MeleeSlashRenderer(class_5617.class_5618 context) {
        super(context, new MeleeSlashModel());
    }

    @Override
    public class_2960 method_3931(MeleeSlash animatable) {
        // The slash type is stored as an enum ordinal, so reordering StellariaConstants changes
        // which number selects the serpent texture.
        if(animatable.getSlashType() == StellariaConstants.SERPENTS_BLADE.ordinal()){
            return Stellaria.id("textures/entity/slash_attack_melee_zregos.png");
        }
        // Every other type falls back to the model's vanilla slash texture.
        return super.method_3931(animatable);
    }

    @Override
    protected void applyRotations(MeleeSlash animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // Interpolate rotation
        poseStack.method_22907(
                class_7833.field_40716.rotationDegrees(
                        class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454())));
        // Yaw is applied before pitch, and roll is applied last, inside the frame the first two
        // rotations leave. Changing this order changes which way the slash tilts.
        poseStack.method_22907(
                class_7833.field_40713.rotationDegrees(
                        class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455())));

        // Roll the slash by its own rotation
        poseStack.method_22907(class_7833.field_40717.rotationDegrees(animatable.getRotation()));
    }

    @Override
    public Color getRenderColor(MeleeSlash animatable, float partialTick, int packedLight) {
        int red = 0xFF;
        int green = 0xFF;
        int blue = 0xFF;
        // Alpha is based on whole-tick age with no partialTick, so it changes once per tick. For
        // example, age 10 gives 1 - 0.5 × 1.5 = 0.25, and the slash is fully gone from age 14
        // onward, where the value drops below zero before clamping.
        float normalAlpha = 1f - (animatable.field_6012 / 20f) * 1.5f;
        normalAlpha = class_3532.method_15363(normalAlpha, 0f, 1f);
        // Ease-out quad is 1 - (1 - x)². With x = 0.25 this gives 0.4375, so alpha becomes
        // (int)(255 × 0.4375) = 111.
        float easedAlpha = Easing.EASE_OUT_QUAD.ease(normalAlpha);
        int alpha = (int) (0xFF * easedAlpha) ;

        // The value is packed as ARGB, with alpha in the top byte and full white in the colour
        // bytes.
        int color = (alpha << 24) | (red << 16) | (green << 8) | blue;
        return new Color(color); // Convert int to Color object
    }

    @Override
    public void method_3936(MeleeSlash entity, float entityYaw, float partialTick, class_4587 poseStack,
                       class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();

        RenderSystem.disableCull();

        // The ticker sits on the entity, so it keeps its sum across frames instead of restarting
        // with each render call.
        entity.setClientTicker(entity.getClientTicker() + class_310.method_1551().method_60646().method_60636());

        // Nothing is drawn at ages 0 and 1. At age 2, alpha is already (int)(255 × 0.9775) = 249.
        if (entity.field_6012 > 1) {
            renderSlashOnType(entity.getSlashType(), entity, entityYaw, partialTick, poseStack, bufferSource);
        }

        poseStack.method_22909();
    }

    /**
     * Both branches pass 0xF000F0 as packed light in place of the world light, so the slash
     * ignores surrounding light. A type matching neither branch draws nothing.
     */
    private void renderSlashOnType(int slashType, MeleeSlash entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource){
        float wideness = 10.4f;
        float anim = class_3532.method_15374(entity.getClientTicker()) * wideness;
        if(slashType == StellariaConstants.VANILLA.ordinal()){
            super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
        }
        if(slashType == StellariaConstants.SERPENTS_BLADE.ordinal()){
            super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
        }
    }

    @Override
    public void preRender(class_4587 poseStack, MeleeSlash animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
        // The scale is applied after GeckoLib's own preRender, so it doubles the model on top of
        // whatever setup that call made.
        poseStack.method_22905(2f, 2f, 2f);
    }

    @Override
    public void postRender(class_4587 poseStack, MeleeSlash animatable, BakedGeoModel model, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Nullable
    @Override
    public class_1921 getRenderType(MeleeSlash animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }

    /**
     * This casts the argument to MeleeSlash and reuses the type-based texture choice, so any other
     * animatable throws ClassCastException.
     */
    public class_2960 getTextureLocation(GeoAnimatable animatable) {
        return this.method_3931((MeleeSlash) animatable);
    }
}
