/*
 * Wraps an int id in a payload record, with a static ID and a codec that writes id and rebuilds
 * the record from the int read back.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ZServPartS2C(int id) implements class_8710 {
    public static final class_8710.class_9154<ZServPartS2C> ID = new class_8710.class_9154<>(ModMessagesClient.ZSERV_PARTICLES);
    public static final class_9139<class_9129, ZServPartS2C> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            ZServPartS2C::id,
            ZServPartS2C::new
    );

    /**
     * Returns the static ID, identical for every instance.
     */
    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
