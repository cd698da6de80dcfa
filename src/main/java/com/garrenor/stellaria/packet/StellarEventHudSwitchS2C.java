/*
 * Carries five ints in one payload record; its codec writes them in declaration order and rebuilds
 * the record positionally, and the static ID names the payload type.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record StellarEventHudSwitchS2C(int onOffIdle, int wave, int alive, int toSpawn, int intermision) implements class_8710 {
    public static final class_9154<StellarEventHudSwitchS2C> ID = new class_9154<>(ModMessagesClient.STELLAR_EVENT_HUD_SWITCH);
    /**
     * All five components share the int codec, so nothing but the getter order here keeps each
     * value in its field; listing alive before wave would deliver wave 3, alive 7 as wave 7, alive
     * 3.
     */
    public static final class_9139<class_9129, StellarEventHudSwitchS2C> CODEC = class_9139.method_56906(
            class_9135.field_49675,
            StellarEventHudSwitchS2C::onOffIdle,
            class_9135.field_49675,
            StellarEventHudSwitchS2C::wave,
            class_9135.field_49675,
            StellarEventHudSwitchS2C::alive,
            class_9135.field_49675,
            StellarEventHudSwitchS2C::toSpawn,
            class_9135.field_49675,
            StellarEventHudSwitchS2C::intermision,
            StellarEventHudSwitchS2C::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
