package com.garrenor.stellaria.effects.debuffs;

import com.garrenor.stellaria.screenVfx.ScreenVfxHandler;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class ChainedZregosEffect extends class_1291 {
    public ChainedZregosEffect() {
        super(class_4081.field_18272, 7557234);
    }

    @Override
    public boolean method_5572(class_1309 entity, int amplifier) {
        // Pins the entity to its current interpolated position every tick
        entity.method_33574(entity.method_30950(1.0f));
        // The parent's result is returned unchanged, so pinning the entity never alters whether
        // the effect keeps ticking.
        return super.method_5572(entity, amplifier);
    }

    @Override
    public void method_58620(class_1309 entity, int amplifier) {
        super.method_58620(entity, amplifier);
        // The isEmpty check stops a repeated application from rebuilding chains that already
        // exist.
        if (!entity.method_37908().field_9236 && ScreenVfxHandler.getChains().isEmpty()) {
            ScreenVfxHandler.initChains();
        }
    }

    @Override
    public void method_5562(class_5131 attributes) {
        super.method_5562(attributes);
        // field_1724 can be null, so it is checked before its world is read.
        if (class_310.method_1551().field_1724 != null) {
            if (class_310.method_1551().field_1724.method_37908().field_9236) {
                ScreenVfxHandler.clearChains();
            }
        }
    }
}
