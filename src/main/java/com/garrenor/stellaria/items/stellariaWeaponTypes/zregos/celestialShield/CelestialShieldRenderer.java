package com.garrenor.stellaria.items.stellariaWeaponTypes.zregos.celestialShield;

import com.garrenor.stellaria.shader.ClientShaderHandler;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CelestialShieldRenderer extends GeoItemRenderer<CelestialShield>{
    public CelestialShieldRenderer() {
        super(new CelestialShieldModel());
    }

    @Override
    public void defaultRender(class_4587 poseStack, CelestialShield animatable, class_4597 bufferSource, @Nullable class_1921 renderType, @Nullable class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // Runs while the local client player is using this shield, whichever entity holds the
        // rendered stack; the progress lives on the item, shared by every stack.
        if(class_310.method_1551().field_1724 != null && class_310.method_1551().field_1724.method_6030().method_31574(animatable)){
            // Each frame adds its delta in ticks over 100, so this takes about 100 ticks to reach 1
            // whatever the frame rate, and the last step can end slightly above 1.
            if(animatable.getClientTick() < 1){
                animatable.addClientTick(class_310.method_1551().method_60646().method_60636()/100);
            }
            ClientShaderHandler.renderShieldBlock(animatable.getClientTick());
        }

        // Push and pop keep any pose changes made by the superclass from leaking into later
        // renders.
        poseStack.method_22903();
        // 15728880 is the maximum packed light, so the shield renders at full brightness whatever
        // the world light.
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, 15728880);
        poseStack.method_22909();

    }

    @Override
    public @Nullable class_1921 getRenderType(CelestialShield animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23028(texture);
    }



}
