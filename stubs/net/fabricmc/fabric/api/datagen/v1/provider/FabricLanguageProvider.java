// Stand-in for Fabric API's FabricLanguageProvider: translation keys to the mod's en_us language JSON, sorted.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7403;

public abstract class FabricLanguageProvider implements class_2405 {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricLanguageProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryLookup = registryLookup;
    }

    public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registryLookup.thenCompose(lookup -> {
            Map<String, String> entries = new TreeMap<>();
            generateTranslations(lookup, (key, value) -> {
                if (entries.put(key, value) != null) {
                    throw new RuntimeException("Existing translation key found - " + key + " - Duplicate will be ignored.");
                }
            });
            JsonObject json = new JsonObject();
            entries.forEach(json::addProperty);
            // The language is fixed to en_us here, while Fabric's provider also has a constructor
            // that takes a language code and writes that language's file instead.
            return class_2405.method_10320(writer, json, output.resolveJson("assets", "lang", class_2960.method_60655(output.getModId(), "en_us")));
        });
    }

    @Override
    public String method_10321() {
        return "Language (en_us)";
    }

    @FunctionalInterface
    public interface TranslationBuilder {
        void add(String translationKey, String value);
    }
}
