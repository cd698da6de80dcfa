/*
 * A model data provider whose block-state and item hooks both add nothing, so it contributes no
 * model entries.
 */
package com.garrenor.stellaria.dataGen;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricModelProvider;
import net.minecraft.class_4910;
import net.minecraft.class_4915;

public class ModModelProvider extends FabricModelProvider {


    public ModModelProvider(FabricDataOutput output) {
        super(output);
    }

    @Override
    public void generateBlockStateModels(class_4910 blockModelGenerators) {

    }

    @Override
    public void generateItemModels(class_4915 itemModelGenerators) {

    }
}
