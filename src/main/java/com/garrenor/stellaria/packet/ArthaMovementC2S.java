/*
 * Carries two floats and two booleans as one payload record, with a static ID and a codec that
 * writes them in declaration order and rebuilds the record from them.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record ArthaMovementC2S(float forwardImpulse, float leftImpulse, boolean jump, boolean shift) implements class_8710 {
    public static final class_9154<ArthaMovementC2S> ID = new class_9154<>(ModMessagesClient.ARTHA_MOVEMENT);
    /**
     * Getters must stay in the record's component order because decoded values go positionally to
     * the constructor; swapping the two float pairs would still compile but would turn (0.5, -1.0,
     * true, false) into (-1.0, 0.5, true, false) on decode.
     */
    public static final class_9139<class_9129, ArthaMovementC2S> CODEC = class_9139.method_56905(
            class_9135.field_48552,
            ArthaMovementC2S::forwardImpulse,
            class_9135.field_48552,
            ArthaMovementC2S::leftImpulse,
            class_9135.field_48547,
            ArthaMovementC2S::jump,
            class_9135.field_48547,
            ArthaMovementC2S::shift,
            ArthaMovementC2S::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
