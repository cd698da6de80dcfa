/*
 * Wraps a float amp in a payload record, with a static ID and a codec that writes amp and rebuilds
 * the record from the float read back.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ShakeLaserS2C(float amp) implements class_8710 {
    public static final class_8710.class_9154<ShakeLaserS2C> ID = new class_8710.class_9154<>(ModMessagesClient.SHAKE_LASER);
    /**
     * Uses the float codec to match amp's declared type.
     */
    public static final class_9139<class_9129, ShakeLaserS2C> CODEC = class_9139.method_56434(
            class_9135.field_48552,
            ShakeLaserS2C::amp,
            ShakeLaserS2C::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
