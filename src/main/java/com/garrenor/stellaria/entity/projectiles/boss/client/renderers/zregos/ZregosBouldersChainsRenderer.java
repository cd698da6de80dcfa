/*
 * Renders ZregosBouldersChains through ZregosBoulderChainsModel, replacing GeckoLib's entity
 * rotations with the two angles the entity carries.
 */
package com.garrenor.stellaria.entity.projectiles.boss.client.renderers.zregos;

import com.garrenor.stellaria.entity.projectiles.boss.client.models.zregos.ZregosBoulderChainsModel;
import com.garrenor.stellaria.entity.projectiles.boss.zregos.ZregosBouldersChains;

import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ZregosBouldersChainsRenderer extends GeoEntityRenderer<ZregosBouldersChains> {
    public ZregosBouldersChainsRenderer(class_5617.class_5618 context) {
        super(context, new ZregosBoulderChainsModel());
    }

    /**
     * The chains point along the synced rotations set when they were fired, yaw first, then pitch.
     */
    @Override
    protected void applyRotations(ZregosBouldersChains animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
        // super is not called, so only these two angles orient the chains. Pushing the Y turn
        // first makes the X tilt act in the turned frame, which pitches the chains along their
        // heading.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(animatable.getRotationY()));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(animatable.getRotationX()));
    }
}
