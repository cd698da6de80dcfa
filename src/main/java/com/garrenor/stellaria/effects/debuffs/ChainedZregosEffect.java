package com.garrenor.stellaria.effects.debuffs;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_4081;

/**
 * Holds the chained entity still. The screen chains are drawn by the client while its own player
 * carries the effect (ScreenVfxHandler.chainScreen).
 */
public class ChainedZregosEffect extends class_1291 {
    public ChainedZregosEffect() {
        super(class_4081.field_18272, 7557234);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // Pins the entity to its current interpolated position every tick, with no velocity left
        // to carry it off
        entity.method_33574(entity.method_30950(1.0f));
        entity.method_18799(class_243.field_1353);
        // The parent's result is returned unchanged, so pinning the entity never alters whether
        // the effect keeps ticking.
        return super.method_5572(entity, amplifier);
    }
}
