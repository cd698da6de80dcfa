/*
 * Supplies display strings for the mod's entities, blocks and items to the language data
 * generator. Every key follows the kind.stellaria.path form, so each path is expected to match the
 * id the thing is registered under, and each key appears only once here.
 */
package com.garrenor.stellaria.dataGen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

public class ModTranslatorProvider extends FabricLanguageProvider {

    public ModTranslatorProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, registryLookup);
    }

    @Override
    public void generateTranslations(class_7225.class_7874 provider, TranslationBuilder translationBuilder) {

        // Entity names; for example, the key entity.stellaria.zregos_body is shown as Zregos Body.
        translationBuilder.add("entity.stellaria.zregos", "Zregos");
        translationBuilder.add("entity.stellaria.zregos_body", "Zregos Body");
        translationBuilder.add("entity.stellaria.zregos_tail", "Zregos Tail");
        translationBuilder.add("entity.stellaria.crystalius", "Crystalius");
        translationBuilder.add("entity.stellaria.cosmic_spider", "Cosmic Spider");
        translationBuilder.add("entity.stellaria.zregos_servant", "Zregos Servant");
        translationBuilder.add("entity.stellaria.zregos_shatter", "Zregos Shatter");
        translationBuilder.add("entity.stellaria.spawn_shatter", "Spawn Shatter");
        // The two boulder keys share base text: the _normal key gets the plain name, while the
        // bare zregos_boulders key carries the (Shattered) suffix, so the two variants display
        // differently.
        translationBuilder.add("entity.stellaria.zregos_boulders_normal", "Zregos Boulder");
        translationBuilder.add("entity.stellaria.zregos_boulders", "Zregos Boulder (Shattered)");
        translationBuilder.add("entity.stellaria.zregos_mace", "Zregos Mace");
        translationBuilder.add("entity.stellaria.zregos_projectile", "Zregos Projectile");
        translationBuilder.add("entity.stellaria.zregos_projectile_laser", "Zregos Laser");
        translationBuilder.add("entity.stellaria.zregos_ghost", "Zregos Ghost");
        translationBuilder.add("entity.stellaria.zregos_boulders_chains", "Zregos Boulder Chains");
        translationBuilder.add("entity.stellaria.slash_attack_melee", "Melee Slash");
        translationBuilder.add("entity.stellaria.serpents_projectile", "Serpent's Projectile");
        translationBuilder.add("entity.stellaria.cosmic_arrow", "Cosmic Arrow");
        translationBuilder.add("entity.stellaria.cosmic_bolt", "Cosmic Bolt");


        // Block names, one key each under the block prefix.
        translationBuilder.add("block.stellaria.draconic_crystal_block", "Draconic Crystal Block");
        translationBuilder.add("block.stellaria.zregos_mace_block", "Zregos Mace Block");

        // Item names under the item prefix; a new item needs its key added here for its name to
        // appear in the generated language file.
        translationBuilder.add("item.stellaria.serpents_blade", "Serpent's Blade");
        translationBuilder.add("item.stellaria.cosmic_bow", "Cosmic Bow");
        translationBuilder.add("item.stellaria.staff_of_fury", "Staff of Fury");
        translationBuilder.add("item.stellaria.celestial_shield", "Celestial Shield");


    }
}
