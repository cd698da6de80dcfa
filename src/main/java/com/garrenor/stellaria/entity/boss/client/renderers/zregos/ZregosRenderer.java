/*
 * Renders the Zregos head and, from the same render call, drives the fight's client-side effects:
 * the sky and cloud fade, the laser beam and the laser screen overlay. preRender and
 * applyRotations size and turn the head inside the GeckoLib pass, while method_3936 updates amp
 * and laserTimer, draws the model at a fixed light, and, while the boss wants to laser, builds the
 * beam, stores its direction on the entity and sends its endpoints to the server. amp and
 * laserTimer are static, so every Zregos renderer shares them.
 */
package com.garrenor.stellaria.entity.boss.client.renderers.zregos;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.entity.boss.client.models.ZregosModel;
import com.garrenor.stellaria.entity.boss.zregos.Zregos;
import com.garrenor.stellaria.packet.ZregosLaserDamageC2S;
import com.garrenor.stellaria.shader.ClientShaderHandler;
import com.mojang.blaze3d.systems.RenderSystem;

import foundry.veil.api.client.util.Easing;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosRenderer extends GeoEntityRenderer<Zregos> {

    /**
     * Uniform scale for the head model, applied in preRender.
     */
    public static final float SIZE_MODIFIER = 3.0f;

    /**
     * Sums method_60636() values while a laser is active and is set back to 0 when none is; it is
     * static, so all instances share it.
     */
    public static float laserTimer = 0.0f;

    /**
     * Last beam direction, worked out again on each frame the laser is drawn.
     */
    private class_243 laserDir = class_243.field_1353;
    /**
     * Sky fade level, clamped to [0, 1] in method_3936; it rises toward 1 when no sky change is
     * wanted and falls toward 0 when one is.
     */
    public static float amp = 1F;

    public ZregosRenderer(class_5617.class_5618 context) {
        super(context, new ZregosModel());
    }

    @Override
    public @NotNull class_2960 method_3931(Zregos zregos) {
        return Stellaria.id("textures/entity/zregos_head.png");
    }

    /**
     * Turns the model by the yaw, blended by partialTick between field_5982 and method_36454() and
     * less 180 degrees, and then by the pitch blended the same way.
     */
    @Override
    protected void applyRotations(Zregos animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
                class_3532.method_16439(partialTick, animatable.field_5982, animatable.method_36454()) - 180.0F));

        poseStack.method_22907(class_7833.field_40714.rotationDegrees(
                class_3532.method_16439(partialTick, animatable.field_6004, animatable.method_36455())));

    }

    @Override
    public void preRender(class_4587 poseStack, Zregos animatable, BakedGeoModel model, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        poseStack.method_22905(SIZE_MODIFIER, SIZE_MODIFIER, SIZE_MODIFIER);
        // This comes after the scale, so the 0.5 lift is in scaled units and raises the model by
        // 1.5 units in the unscaled frame.
        poseStack.method_22904(0, 0.5, 0);
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public void method_3936(Zregos zregos, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        int r = 255;
        int g = 255;
        int b = 255;
        int a = 255;
        int color = a << 24 | r << 16 | g << 8 | b;
        poseStack.method_22903();


        // The step below can overshoot past 0 or 1 for one call; this clamp pulls amp back into
        // range on the next call.
        if(amp < 0){
            amp = 0;
        }
        if(amp > 1){
            amp = 1;
        }
        // Fade the sky effect in or out depending on what the boss wants
        if(zregos.wantsToModifSky && amp > 0){
            // Dividing by 23 means a full fade from 1 to 0 takes 23 units of method_60636() in
            // total; with steps of 1 it takes 23 calls.
            amp -= class_310.method_1551().method_60646().method_60636() / 23F;
        }
        if(!zregos.wantsToModifSky && amp < 1){
            amp += class_310.method_1551().method_60646().method_60636() / 23F;
        }

        // Quadratic ease-in: amp 0.5 gives 0.25, so the effect changes slowly near 0.
        float currAmp = Easing.EASE_IN_QUAD.ease(amp);

        ClientShaderHandler.renderZregosSkybox(currAmp );
        ClientShaderHandler.renderClouds(currAmp);
        // The fixed 0xF000F0 light replaces packedLight, so the head's brightness does not follow
        // the world light around it.
        super.method_3936(zregos, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
        poseStack.method_22909();

        if (zregos.wantsToLaser) {
            // The beam end sits 2.7 above the boss's blended position.
            class_243 cylEnd = zregos.method_30950(partialTick).method_1031(0,2.7f,0);
            float yaw = class_3532.method_16439(partialTick, zregos.field_5982, zregos.method_36454());
            float pitch = class_3532.method_16439(partialTick, zregos.field_6004, zregos.method_36455());
            float yawRad = (float) Math.toRadians(yaw);
            float pitchRad = (float) Math.toRadians(pitch);

            // The beam start is 5 above the position, then 300 units out along the vector built
            // from the blended yaw and pitch in radians.
            class_243 cylStart = zregos.method_30950(partialTick).method_1031(0, 5, 0).method_1019(new class_243(class_3532.method_15374(yawRad) * class_3532.method_15362(pitchRad), class_3532.method_15374(pitchRad), class_3532.method_15362(yawRad) * class_3532.method_15362(pitchRad)).method_1021(300));

            // Beam width factor of 22/140 per timer unit, clamped to [0, 1] below; a laserTimer of
            // 3.5 gives 0.55, and the factor reaches 1 once the timer passes about 6.36.
            float laserRad = (laserTimer * 22) / 140;

            // Unit vector from the end toward the start, also written to the entity's
            // laserDirection.
            laserDir = cylStart.method_1020(cylEnd).method_1029();
            zregos.laserDirection = laserDir;


            // Sends both endpoints and the entity's method_5628 value to the server on every frame
            // the beam is drawn, so the packet rate follows the frame rate.
            ClientPlayNetworking.send(new ZregosLaserDamageC2S(cylStart.method_46409(), cylEnd.method_46409(), zregos.method_5628()));
            ClientShaderHandler.renderZregosLaser(cylStart.field_1352, cylStart.field_1351, cylStart.field_1350,
                    cylEnd.field_1352, cylEnd.field_1351, cylEnd.field_1350,
                    class_3532.method_15363(laserRad, 0f, 1f));
            // Advanced after the beam is drawn, so the first laser frame uses a laserTimer of 0
            // and a width of 0.
            laserTimer += class_310.method_1551().method_60646().method_60636();
        } else {
            // Reset so the next laser starts again from zero width.
            laserTimer = 0;
        }

        // The screen overlay level falls only while no laser runs, by a fifth of each
        // method_60636() step; five steps of 1 lower it by 1.
        if(laserTimer == 0){
            zregos.setLaserScreenAmp(zregos.getLaserScreenAmp() - class_310.method_1551().method_60646().method_60636() / 5);
        }
        RenderSystem.enableDepthTest();


        ClientShaderHandler.renderLaserScreen(zregos.getLaserScreenAmp());
        RenderSystem.enableDepthTest();
    }

    @Override
    public void postRender(class_4587 poseStack, Zregos animatable, BakedGeoModel model, class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        super.postRender(poseStack, this.animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    @Override
    public @Nullable class_1921 getRenderType(Zregos animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }

    @Override
    public boolean method_3933(Zregos zregos, class_4604 frustum, double x, double y, double z) {
        // Always true, whatever the frustum or position, so the sky, cloud and laser work done in
        // method_3936 keeps running.
        return true;
    }

    @Override
    public @NotNull class_2960 getTextureLocation(GeoAnimatable animatable) {
        // The cast throws ClassCastException for any animatable that is not a Zregos.
        return this.method_3931((Zregos) animatable);
    }
}
