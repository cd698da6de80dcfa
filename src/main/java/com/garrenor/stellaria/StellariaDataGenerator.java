/*
 * Builds the mod's generated data. One pack is created and seven providers are added to it,
 * covering loot tables, recipes, models, world generation, item tags, block tags and translations,
 * so all their output lands in that single pack.
 */
package com.garrenor.stellaria;

import com.garrenor.stellaria.dataGen.ModBlockTagProvider;
import com.garrenor.stellaria.dataGen.ModLootTableGenerator;
import com.garrenor.stellaria.dataGen.ModModelProvider;
import com.garrenor.stellaria.dataGen.ModRecipegenerator;
import com.garrenor.stellaria.dataGen.ModTranslatorProvider;
import com.garrenor.stellaria.dataGen.ModWorldGenerator;
import com.garrenor.stellaria.dataGen.ModitemTagProvider;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class StellariaDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

		// Each constructor reference is handed to the pack, which builds the provider itself.
		pack.addProvider(ModLootTableGenerator::new);
		pack.addProvider(ModRecipegenerator::new);
		pack.addProvider(ModModelProvider::new);
		pack.addProvider(ModWorldGenerator::new);

		pack.addProvider(ModitemTagProvider::new);
		pack.addProvider(ModBlockTagProvider::new);

		pack.addProvider(ModTranslatorProvider::new);

	}
}
