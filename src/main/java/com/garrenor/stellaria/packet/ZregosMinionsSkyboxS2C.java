/*
 * Wraps a float color in a payload record, with a static ID and a codec that writes color and
 * rebuilds the record from the float read back.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ZregosMinionsSkyboxS2C(float color) implements class_8710 {
    public static final class_9154<ZregosMinionsSkyboxS2C> ID = new class_9154<>(ModMessagesClient.ZREGOS_MINIONS_SKYBOX);
    /**
     * Uses the float codec to match the float type of color.
     */
    public static final class_9139<class_9129, ZregosMinionsSkyboxS2C> CODEC = class_9139.method_56434(
            class_9135.field_48552,
            ZregosMinionsSkyboxS2C::color,
            ZregosMinionsSkyboxS2C::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
