/*
 * An item tag provider bound to the class_7924.field_41197 registry; method_10514 adds nothing, so
 * no tag entries come from it.
 */
package com.garrenor.stellaria.dataGen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricTagProvider;
import net.minecraft.class_1792;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public class ModitemTagProvider extends FabricTagProvider<class_1792> {

    public ModitemTagProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        // The registry key passed to super fixes which registry's tags this provider builds.
        super(output, class_7924.field_41197, registriesFuture);
    }

    @Override
    protected void method_10514(class_7225.class_7874 provider) {

    }
}
