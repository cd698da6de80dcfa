/*
 * Packs two floats and three doubles into one payload record; its codec writes them in declaration
 * order and rebuilds the record through the canonical constructor, and the static ID tags the
 * payload type.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BlackHoleShaderS2C(float tranzProg,
                                 float sphereRadius,
                                 double x,
                                 double y,
                                 double z)
        implements class_8710 {
    public static final class_9154<BlackHoleShaderS2C> ID = new class_9154<>(ModMessagesClient.BLACK_HOLE_SHADER);
    /**
     * The three coordinates use the double codec rather than the float one, so a value such as
     * 12345678.5 keeps its fraction, which a float cannot hold; pair order must match the
     * constructor's component order.
     */
    public static final class_9139<class_9129, BlackHoleShaderS2C> CODEC = class_9139.method_56906(
            class_9135.field_48552,
            BlackHoleShaderS2C::tranzProg,
            class_9135.field_48552,
            BlackHoleShaderS2C::sphereRadius,
            class_9135.field_48553,
            BlackHoleShaderS2C::x,
            class_9135.field_48553,
            BlackHoleShaderS2C::y,
            class_9135.field_48553,
            BlackHoleShaderS2C::z,
            BlackHoleShaderS2C::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
