/*
 * Wraps one int, SWORD_TYPE, in a payload record, with a static ID and a codec that writes it and
 * rebuilds the record from the value read.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record SlashAttackC2S(int SWORD_TYPE) implements class_8710 {
    public static final class_9154<SlashAttackC2S> ID = new class_9154<>(ModMessagesClient.SLASH_ATTACK);
    public static final class_9139<class_9129, SlashAttackC2S> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            SlashAttackC2S::SWORD_TYPE,
            SlashAttackC2S::new
    );

    /**
     * Returns the static ID, the same for every instance.
     */
    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
