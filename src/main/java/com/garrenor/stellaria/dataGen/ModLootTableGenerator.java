/*
 * Declares block loot tables by passing each listed block once to method_46025.
 */
package com.garrenor.stellaria.dataGen;

import com.garrenor.stellaria.blocks.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootTableProvider;
import net.minecraft.class_7225;

public class ModLootTableGenerator extends FabricBlockLootTableProvider {

    public ModLootTableGenerator(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, registryLookup);
    }

    @Override
    public void method_10379() {
        // A new block needs its own call here, or this provider adds no loot entry for it.
        method_46025(ModBlocks.DRACONIC_CRYSTAL_BLOCK);
        method_46025(ModBlocks.ZREGOS_MACE_BLOCK);
    }
}
