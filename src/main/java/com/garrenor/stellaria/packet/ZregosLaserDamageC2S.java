/*
 * Carries two Vector3f points and an int in one payload record; the codec writes start, end and
 * ID_ZREGOS in that order and rebuilds the record from them, and the static ID names the payload
 * type.
 */
package com.garrenor.stellaria.packet;

import com.garrenor.stellaria.packet.networking.ModMessagesClient;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public record ZregosLaserDamageC2S(Vector3f start, Vector3f end, int ID_ZREGOS) implements class_8710 {
    public static final class_9154<ZregosLaserDamageC2S> ID = new class_9154<>(ModMessagesClient.ZREGOS_LASER_DAMAGE);
    /**
     * start and end share one vector codec, so their getter order must follow the constructor or
     * the two points swap on decode.
     */
    public static final class_9139<class_9129, ZregosLaserDamageC2S> CODEC = class_9139.method_56436(
            class_9135.field_48558,
            ZregosLaserDamageC2S::start,
            class_9135.field_48558,
            ZregosLaserDamageC2S::end,
            class_9135.field_49675,
            ZregosLaserDamageC2S::ID_ZREGOS,
            ZregosLaserDamageC2S::new
    );

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
