package com.garrenor.stellaria.world.dimension;

import com.garrenor.stellaria.Stellaria;

import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModDimensions {
    /**
     * The key of the Artha world; its dimension and dimension type are data files under
     * data/stellaria/. Every check against Artha compares with this one key object.
     */
    public static final class_5321<class_1937> ARTHA_LEVEL_KEY = class_5321.method_29179(class_7924.field_41223, Stellaria.id("artha"));

    /**
     * Empty on purpose: calling it loads the class, which creates the key above.
     */
    public static void init() {}
}
