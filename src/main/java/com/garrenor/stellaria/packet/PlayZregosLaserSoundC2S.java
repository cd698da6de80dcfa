/*
 * Wraps one int in a payload record, with a static ID and a codec that writes the int and rebuilds
 * the record from the value read back.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record PlayZregosLaserSoundC2S(int unused) implements class_8710 {
    public static final class_9154<PlayZregosLaserSoundC2S> ID = new class_9154<>(ModMessagesClient.PLAY_ZREGOS_LASER_SOUND);
    /**
     * Any int decodes. This codec does no range check on unused.
     */
    public static final class_9139<class_9129, PlayZregosLaserSoundC2S> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            PlayZregosLaserSoundC2S::unused,
            PlayZregosLaserSoundC2S::new
    );

    /**
     * Returns the static ID, so the type reported by any instance matches the ModMessagesClient
     * key used to build it.
     */
    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
