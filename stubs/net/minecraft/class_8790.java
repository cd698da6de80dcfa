// Stand-in for the game's recipe exporter (class_8790): receives each built recipe and its unlock advancement.
package net.minecraft;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface class_8790 {
    void method_53819(class_2960 recipeId, JsonObject recipe, class_2960 advancementId, JsonObject advancement);
}
