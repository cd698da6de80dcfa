/*
 * A short client particle with a fixed tint, or white, whose size grows from nothing toward 4 over
 * MAX_LIFE (20). The constructor sets the colour and the sprite. Each tick, method_3070 saves the
 * previous size and computes a new one from an eased curve, and method_18132 blends the two by the
 * partial tick so the growth looks smooth between ticks. Factory is what the client registry calls
 * to build one per spawn.
 */
package com.garrenor.stellaria.particles.zregos;

import foundry.veil.api.client.util.Easing;

import java.awt.Color;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_708;

import org.jetbrains.annotations.Nullable;

public class ZregosStarLaser extends class_708 {
    private final float MAX_LIFE = 20;
    private float ticker = 0;
    private float oQuadSize;

    public ZregosStarLaser(class_638 clientLevel, double x, double y, double z, double xd, double yd, double zd, class_4002 spriteSet) {
        super(clientLevel, x, y, z, spriteSet, 0.0125f);
        this.field_28786 = 0.9f;
        this.field_3847 = 20;

        Color color = new Color(150, 255, 245);

        this.setColor(color);

        this.method_18142(spriteSet);
    }

    private void setColor(Color color) {
        this.method_3084((float) color.getRed() / 255, (float) color.getGreen() / 255, (float) color.getBlue() / 255);
        // As in the burst particle, a random draw below 0.3 turns the tint white.
        if(field_3840.method_43057() < 0.3f) {
            this.method_3084(1, 1, 1);
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        this.field_3857 = this.field_3839;
        // Saved before the update so method_18132 can blend from last tick's size.
        this.oQuadSize = this.field_17867;
        if (this.ticker < MAX_LIFE) this.ticker++;

        // The size is field_3866 over MAX_LIFE, eased, raised to 0.9 and scaled by 4, so it grows
        // toward 4; a power below 1 lifts mid values, so 0.5 becomes about 0.54 before scaling.
        this.field_17867 = (float) (Math.pow(Easing.EASE_OUT_EXPO.ease(this.field_3866 / MAX_LIFE), 0.9f) * 4);
        super.method_3070();
    }

    @Override
    public float method_18132(float scaleFactor) {
        // Same blend as the burst particle: the old size plus the tick's change times the partial
        // tick.
        return this.oQuadSize + (this.field_17867 - this.oQuadSize) * scaleFactor;
    }

    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteSet;

        public Factory(class_4002 spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        @Nullable
        public class_703 method_3090(class_2400 particleOptions, class_638 clientLevel, double x, double y, double z, double xd, double yd, double zd) {
            // Builds a new laser particle for each spawn, using the sprite set captured at
            // registration.
            return new ZregosStarLaser(clientLevel, x, y, z, xd, yd, zd, this.spriteSet);
        }
    }
}
