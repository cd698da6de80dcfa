/*
 * Registers the block entity types for the draconic crystal and Zregos mace blocks, each built
 * from its entity constructor and its block in ModBlocks and kept in a static field. Registration
 * happens in the field initializers; init is empty and only makes the class load, which runs them.
 */
package com.garrenor.stellaria.blocks;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.blocks.maceBlock.ZregosMaceBlockEntity;
import com.garrenor.stellaria.blocks.portal.DraconicCrystalBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public class ModBlockEntity {


    public static final class_2591<DraconicCrystalBlockEntity> DRACONIC_CRYSTAL_BLOCK_ENTITY =
            register("draconic_crystal_block", class_2591.class_2592.method_20528(DraconicCrystalBlockEntity::new, ModBlocks.DRACONIC_CRYSTAL_BLOCK).build());

    public static final class_2591<ZregosMaceBlockEntity> ZREGOS_MACE_BLOCK_ENTITY =
            register("zregos_mace_block", class_2591.class_2592.method_20528(ZregosMaceBlockEntity::new, ModBlocks.ZREGOS_MACE_BLOCK).build());


    /**
     * Passes the type to class_2378.method_10230 with class_7923.field_41181 and a
     * stellaria-namespaced id, and returns that call's result so the field keeps the registered
     * value.
     */
    public static <T extends class_2586> class_2591<T> register(String name, class_2591<T> blockEntityType) {

        return class_2378.method_10230(class_7923.field_41181, Stellaria.id(name), blockEntityType);

    }


    public static void init() {}

}
