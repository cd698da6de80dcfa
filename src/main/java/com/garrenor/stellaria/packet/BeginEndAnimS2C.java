/*
 * Wraps a single int id in a payload record, with a static ID and a one-field codec that writes
 * the int and rebuilds the record from it.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BeginEndAnimS2C(int id) implements class_8710 {
    public static final class_8710.class_9154<BeginEndAnimS2C> ID = new class_8710.class_9154<>(ModMessagesClient.BEGIN_END_ANIM);
    public static final class_9139<class_9129, BeginEndAnimS2C> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            BeginEndAnimS2C::id,
            BeginEndAnimS2C::new
    );

    /**
     * Returns the static ID, identical for every instance of this record.
     */
    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
