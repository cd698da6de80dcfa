/*
 * Runs the data generator into a temporary directory and reads the JSON it writes. It checks block
 * loot tables, a shaped recipe with its unlock advancement, the English language file and a
 * pickaxe-mineable tag. The read helper parses each file as a JSON object, so a missing file fails
 * with an IOException and a root that is not an object fails at the cast.
 */
package com.garrenor.stellaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void theDataGeneratorWritesEachProvidersFiles(@TempDir Path out) throws IOException {
        // runDatagen must finish before any file is read, and every path below is resolved against
        // out, so the generator's output layout is part of what is checked.
        Launcher.runDatagen(out);

        for (String block : new String[]{"draconic_crystal_block", "zregos_mace_block"}) {
            JsonObject loot = read(out.resolve("data/stellaria/loot_table/blocks/" + block + ".json"));
            // Only the first entry of the first pool is checked, so extra pools or entries would
            // still pass.
            assertEquals("stellaria:" + block, loot.getAsJsonArray("pools").get(0).getAsJsonObject()
                    .getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }

        JsonObject recipe = read(out.resolve("data/stellaria/recipe/draconic_crystal_block.json"));
        assertEquals(" 1 ", recipe.getAsJsonArray("pattern").get(0).getAsString());
        assertEquals("minecraft:amethyst_shard", recipe.getAsJsonObject("key").getAsJsonObject("1").get("item").getAsString());
        assertEquals("stellaria:draconic_crystal_block", recipe.getAsJsonObject("result").get("id").getAsString());
        assertTrue(Files.exists(out.resolve("data/stellaria/advancement/recipes/building_blocks/draconic_crystal_block.json")));

        JsonObject lang = read(out.resolve("assets/stellaria/lang/en_us.json"));
        assertEquals("Serpent's Blade", lang.get("item.stellaria.serpents_blade").getAsString());
        assertEquals("Zregos", lang.get("entity.stellaria.zregos").getAsString());

        JsonObject tag = read(out.resolve("data/minecraft/tags/block/mineable/pickaxe.json"));
        // The tag must list exactly two values, so adding another pickaxe-mineable block changes
        // this count.
        assertEquals(2, tag.getAsJsonArray("values").size());
    }
}
