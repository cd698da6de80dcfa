// Stand-in for Fabric API's FabricTagProvider: tags of one registry's entries to data/<ns>/tags/<registry>/<tag>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2378;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7403;

public abstract class FabricTagProvider<T> implements class_2405 {
    private final FabricDataOutput output;
    private final class_5321<? extends class_2378<T>> registryKey;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;
    private final Map<class_2960, JsonArray> tags = new LinkedHashMap<>();
    private class_2378<T> registry;

    protected FabricTagProvider(FabricDataOutput output, class_5321<? extends class_2378<T>> registryKey,
                                CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registryKey = registryKey;
        this.registriesFuture = registriesFuture;
    }

    protected abstract void method_10514(class_7225.class_7874 registries);

    protected FabricTagBuilder getOrCreateTagBuilder(class_6862<T> tag) {
        return new FabricTagBuilder(tags.computeIfAbsent(tag.comp_327(), id -> new JsonArray()));
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        return registriesFuture.thenCompose(registries -> {
            registry = registries.method_46762(registryKey);
            method_10514(registries);
            // Only the registry id's path names the folder, so a registry outside the minecraft
            // namespace gets tags/<path> here, where the game uses tags/<namespace>/<path>.
            String directory = "tags/" + registryKey.method_29177().method_12832();
            return CompletableFuture.allOf(tags.entrySet().stream()
                    .map(e -> {
                        JsonObject json = new JsonObject();
                        json.add("values", e.getValue());
                        return class_2405.method_10320(writer, json, output.resolveJson("data", directory, e.getKey()));
                    })
                    .toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String method_10321() {
        return "Tags for " + registryKey.method_29177();
    }

    public final class FabricTagBuilder {
        private final JsonArray values;

        private FabricTagBuilder(JsonArray values) {
            this.values = values;
        }

        /** Adds entries by their registry id. */
        @SafeVarargs
        public final FabricTagBuilder add(T... elements) {
            for (T element : elements) {
                values.add(registry.method_10221(element).toString());
            }
            return this;
        }
    }
}
