/*
 * Generates the mod's block tag data. Fabric calls method_10514 with the resolved registry lookup,
 * and each block added to a vanilla tag builder is written into that tag's generated file.
 */
package com.garrenor.stellaria.dataGen;

import com.garrenor.stellaria.blocks.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class ModBlockTagProvider extends FabricTagProvider<class_2248> {

    public ModBlockTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        // The registry key must name the block registry to match the class_2248 type argument.
        super(output, class_7924.field_41254, registriesFuture);
    }

    /**
     * Both of the mod's blocks are mined with a pickaxe.
     */
    @Override
    protected void method_10514(class_7225.class_7874 provider) {
        getOrCreateTagBuilder(class_3481.field_33715)
                .add(ModBlocks.DRACONIC_CRYSTAL_BLOCK)
                .add(ModBlocks.ZREGOS_MACE_BLOCK);
    }
}
