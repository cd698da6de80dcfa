/*
 * A GeckoLib renderer for the crystal that draws through DraconicCrystalBlockEntityModel. On every
 * frame it replaces the light value passed down, and it builds its render layer from its own
 * texture location.
 */
package com.garrenor.stellaria.blocks.portal;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DraconicCrystalBlockEntityRenderer extends GeoBlockRenderer<DraconicCrystalBlockEntity> {


    public DraconicCrystalBlockEntityRenderer(class_5614.class_5615 context) {
        super(new DraconicCrystalBlockEntityModel());
    }

    @Override
    public class_2960 getTextureLocation(DraconicCrystalBlockEntity animatable) {
        // getRenderType reads this path, so it decides which texture the layer binds.
        return Stellaria.id("textures/block/draconic_crystal_block.png");
    }

    /**
     * Only the light argument is replaced; animatable, partialTick, poseStack, bufferSource and
     * packedOverlay pass through unchanged.
     */
    @Override
    public void method_3569(DraconicCrystalBlockEntity animatable, float partialTick, class_4587 poseStack,
                            class_4597 bufferSource, int packedLight, int packedOverlay) {
        // Render at full brightness regardless of the surrounding light
        super.method_3569(animatable, partialTick, poseStack, bufferSource, 15728880, packedOverlay);
    }

    @Nullable
    @Override
    public class_1921 getRenderType(DraconicCrystalBlockEntity animatable, class_2960 texture,
                                    @Nullable class_4597 bufferSource,
                                    float partialTick) {
        // A layer is requested from method_23028 on each call, keyed by the texture path above.
        return class_1921.method_23028(getTextureLocation(animatable));
    }
}
