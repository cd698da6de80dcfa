/*
 * Wraps one float in a payload record, with a static ID and a codec that writes that float and
 * rebuilds the record from it.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record IdleSkyboxS2C(float unused) implements class_8710 {
    public static final class_8710.class_9154<IdleSkyboxS2C> ID = new class_8710.class_9154<>(ModMessagesClient.IDLE_SKYBOX);
    /**
     * Uses the float codec to match the float component; decoding yields a new record holding the
     * value read.
     */
    public static final class_9139<class_9129, IdleSkyboxS2C> CODEC = class_9139.method_56434(
        class_9135.field_48552,
        IdleSkyboxS2C::unused,
        IdleSkyboxS2C::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
