/*
 * Registers the ChainedZregosEffect under the id "chained" when the class loads, and keeps the
 * returned class_6880 handle in CHAINED for other code to use.
 */
package com.garrenor.stellaria.effects;

import com.garrenor.stellaria.Stellaria;
import com.garrenor.stellaria.effects.debuffs.ChainedZregosEffect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModStatusEffects {
    public static class_6880<class_1291> CHAINED = register("chained", new ChainedZregosEffect());

    private static class_6880<class_1291> register(String id, class_1291 statusEffect) {
        return class_2378.method_47985(class_7923.field_41174, Stellaria.id(id), statusEffect);
    }

    /**
     * Calling this loads the class, which runs the CHAINED initializer and so registers the
     * effect.
     */
    public static void init() {
    }
}
