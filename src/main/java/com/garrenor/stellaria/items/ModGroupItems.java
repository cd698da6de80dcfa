/*
 * Builds the mod's creative inventory tab, with the Staff of Fury as its icon and six entries, and
 * registers it in the item-group registry when init is called.
 */
package com.garrenor.stellaria.items;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.blocks.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public class ModGroupItems {

    /**
     * The icon supplier and the entry lambda are called later, when the tab's contents are built,
     * not while this field is built.
     */
    public static final class_1761 STELLARIA_GROUP =
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.STAFF_OF_FURY))
                    .method_47321(class_2561.method_43471("Stellaria"))
                    .method_47317((context, entries) -> {
                        // Entries appear in the tab in this order.
                        entries.method_45421(ModItems.SERPENTS_BLADE);
                        entries.method_45421(ModItems.COSMIC_BOW);
                        entries.method_45421(ModItems.STAFF_OF_FURY);
                        entries.method_45421(ModItems.CELESTIAL_SHIELD);
                        entries.method_45421(ModBlocks.DRACONIC_CRYSTAL_BLOCK);
                        entries.method_45421(ModBlocks.ZREGOS_MACE_BLOCK);
                    }).method_47324();


    public static void init() {
        // Uses the id affix_group, not the tab's display name.
        class_2378.method_10230(class_7923.field_44687, Stellaria.id("affix_group"), STELLARIA_GROUP);
    }
}
