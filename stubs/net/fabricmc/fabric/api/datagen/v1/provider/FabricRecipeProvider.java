// Stand-in for Fabric API's FabricRecipeProvider: recipes and their unlock advancements to JSON.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_175;
import net.minecraft.class_1935;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7923;
import net.minecraft.class_8790;

public abstract class FabricRecipeProvider implements class_2405 {
    private final FabricDataOutput output;

    /**
     * The registry future is dropped and method_10419 runs at once inside method_10319, whereas
     * Fabric's provider waits for the registries before generating recipes.
     */
    protected FabricRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
    }

    public abstract void method_10419(class_8790 exporter);

    /** Criterion name for having an item: "has_" + its id path. */
    public static String method_32807(class_1935 item) {
        return "has_" + class_7923.field_41178.method_10221(item.method_8389()).method_12832();
    }

    /** Criterion met when the item enters the player's inventory. */
    public static class_175<?> method_10426(class_1935 item) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", class_7923.field_41178.method_10221(item.method_8389()).toString());
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        return new class_175<>("minecraft:inventory_changed", conditions);
    }

    @Override
    public CompletableFuture<?> method_10319(class_7403 writer) {
        Set<String> ids = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        method_10419((recipeId, recipe, advancementId, advancement) -> {
            if (!ids.add(recipeId.toString())) {
                throw new IllegalStateException("Duplicate recipe " + recipeId);
            }
            writes.add(class_2405.method_10320(writer, recipe, output.resolveJson("data", "recipe", recipeId)));
            writes.add(class_2405.method_10320(writer, advancement, output.resolveJson("data", "advancement", advancementId)));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String method_10321() {
        return "Recipes";
    }
}
