/*
 * Creates and registers the mod's two blocks, each paired with an item of the same id, in static
 * field initializers that run when the class first loads; init is empty and exists to trigger that
 * load. Both blocks use the same settings chain except for its first values: 3.0 and 10.0 for the
 * crystal block, 1.0 and 1.0 for the mace block. Both pass a state function that returns 12 for
 * every state.
 */
package com.garrenor.stellaria.blocks;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.blocks.maceBlock.ZregosMaceBlock;
import com.garrenor.stellaria.blocks.portal.DraconicCrystalBlock;
import com.garrenor.stellaria.items.ModItems;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {

    public static final DraconicCrystalBlock DRACONIC_CRYSTAL_BLOCK = (DraconicCrystalBlock) registerBlock(
            new DraconicCrystalBlock(
                    class_4970.class_2251.method_9637()
                            .method_9629(3.0f, 10.0f)
                            .method_9631(state -> 12)
                            .method_22488()
            ), "draconic_crystal_block", new class_1792.class_1793()
    );

    public static final ZregosMaceBlock ZREGOS_MACE_BLOCK = (ZregosMaceBlock) registerBlock(
            new ZregosMaceBlock(
                    class_4970.class_2251.method_9637()
                            .method_9629(1.0f, 1.0f)
                            .method_9631(state -> 12)
                            .method_22488()
            ), "zregos_mace_block", new class_1792.class_1793()
    );


    /**
     * The item wrapping the block is registered through ModItems before the block itself, both
     * under the same id. The return type is class_2248, so each field casts the result back to its
     * own block class.
     */
    private static class_2248 registerBlock(class_2248 block, String id, class_1792.class_1793 settings) {

        ModItems.registerItem(new class_1747(block, settings), id);

        return class_2378.method_10230(class_7923.field_41175, Stellaria.id(id), block);

    }


    public static void init() {}
}
