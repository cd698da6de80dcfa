/*
 * Generates one shaped crafting recipe that produces the draconic crystal block from five
 * different items.
 */
package com.garrenor.stellaria.dataGen;

import com.garrenor.stellaria.blocks.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1802;
import net.minecraft.class_2447;
import net.minecraft.class_7225;
import net.minecraft.class_7800;
import net.minecraft.class_8790;

public class ModRecipegenerator extends FabricRecipeProvider {

    public ModRecipegenerator(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    public void method_10419(class_8790 recipeOutput) {

        // The three rows form a plus shape: symbol 1 on top, symbols 2, 3 and 4 across the middle,
        // and symbol 5 at the bottom, with spaces left empty. Each symbol gets exactly one
        // method_10434 binding, the group is multi_bench, and the unlock criterion is named by
        // method_32807 and tested by method_10426 on the same field_8465 before method_10431
        // writes to recipeOutput.
        class_2447.method_10437(class_7800.field_40634, ModBlocks.DRACONIC_CRYSTAL_BLOCK)
                .method_10439(" 1 ")
                .method_10439("234")
                .method_10439(" 5 ")
                .method_10434('1', class_1802.field_27063)
                .method_10434('2', class_1802.field_50140)
                .method_10434('3', class_1802.field_8137)
                .method_10434('4', class_1802.field_8183)
                .method_10434('5', class_1802.field_8407)
                .method_10435("multi_bench")
                .method_10429(FabricRecipeProvider.method_32807(class_1802.field_8465), FabricRecipeProvider.method_10426(class_1802.field_8465))
                .method_10431(recipeOutput);
    }
}
