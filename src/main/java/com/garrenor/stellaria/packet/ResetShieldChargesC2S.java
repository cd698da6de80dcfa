/*
 * Wraps an int amount in a payload record, with a static ID and a codec that writes amount and
 * rebuilds the record from it.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ResetShieldChargesC2S(int amount) implements class_8710 {
    public static final class_9154<ResetShieldChargesC2S> ID = new class_9154<>(ModMessagesClient.RESET_SHIELD_CHARGES);
    /**
     * No range check happens here: a negative or zero amount encodes and decodes like any other
     * int.
     */
    public static final class_9139<class_9129, ResetShieldChargesC2S> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            ResetShieldChargesC2S::amount,
            ResetShieldChargesC2S::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
