/*
 * Wraps an int id in a payload record, with a static ID and a codec that writes id and passes the
 * read value back to the constructor.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record SendHomeC2S(int id) implements class_8710 {
    public static final class_8710.class_9154<SendHomeC2S> ID = new class_8710.class_9154<>(ModMessagesClient.SEND_HOME);
    public static final class_9139<class_9129, SendHomeC2S> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            SendHomeC2S::id,
            SendHomeC2S::new
    );

    /**
     * Returns the static ID shared by all instances of this record.
     */
    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
