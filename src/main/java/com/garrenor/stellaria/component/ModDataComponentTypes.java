/*
 * Registers two integer data components under Stellaria.id names when the class is initialised.
 * Calling init forces that initialisation, so both register calls run before the fields are used.
 */
package com.garrenor.stellaria.component;

import com.garrenor.stellaria.Stellaria;
import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public class ModDataComponentTypes {

    public static final class_9331<Integer> SHIELD_CHARGES = register("shield_charges", integerBuilder ->
            integerBuilder.method_57881(Codec.INT));

    /**
     * Built like SHIELD_CHARGES, but with method_59871 also applied to the builder.
     */
    public static final class_9331<Integer> FURY_STAFF_CHARGES = register("fury_staff_charges", integerBuilder ->
            integerBuilder.method_57881(Codec.INT).method_59871());

    // Util

    private static <T> class_9331<T> register(String name, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
        // The operator customises a fresh builder; method_57880 then builds the type, which is
        // registered under the name and returned.
        return class_2378.method_10230(class_7923.field_49658, Stellaria.id(name), builderOperator.apply(class_9331.method_57873()).method_57880());
    }

    public static void init() {
    }
}
