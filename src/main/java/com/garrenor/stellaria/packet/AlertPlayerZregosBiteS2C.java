/*
 * Holds one int in a record, together with the ID and codec needed to send it; the codec writes
 * the int and decodes by passing the read value to the record constructor.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record AlertPlayerZregosBiteS2C(int useless) implements class_8710 {
    public static final class_8710.class_9154<AlertPlayerZregosBiteS2C> ID = new class_8710.class_9154<>(ModMessagesClient.ALERT_ZREGOS_BITE);
    public static final class_9139<class_9129, AlertPlayerZregosBiteS2C> CODEC = class_9139.method_56434(
            class_9135.field_49675,
            AlertPlayerZregosBiteS2C::useless,
            AlertPlayerZregosBiteS2C::new
    );

    /**
     * Returns the shared static ID, so every instance reports the same type.
     */
    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
