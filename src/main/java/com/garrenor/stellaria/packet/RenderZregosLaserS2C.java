/*
 * Carries an int id, two boolean flags and a float amp in one payload record; the codec writes
 * them in declaration order and rebuilds the record from them, while the static ID names the
 * payload type.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record RenderZregosLaserS2C(int id, boolean active, boolean modifySky, float amp) implements class_8710 {
    public static final class_8710.class_9154<RenderZregosLaserS2C> ID = new class_8710.class_9154<>(ModMessagesClient.ZREGOS_LASER);
    /**
     * active and modifySky share the boolean codec, so swapping their getters here would compile
     * yet exchange the two flags on decode.
     */
    public static final class_9139<class_9129, RenderZregosLaserS2C> CODEC = class_9139.method_56905(
            class_9135.field_49675,
            RenderZregosLaserS2C::id,
            class_9135.field_48547,
            RenderZregosLaserS2C::active,
            class_9135.field_48547,
            RenderZregosLaserS2C::modifySky,
            class_9135.field_48552,
            RenderZregosLaserS2C::amp,
            RenderZregosLaserS2C::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
