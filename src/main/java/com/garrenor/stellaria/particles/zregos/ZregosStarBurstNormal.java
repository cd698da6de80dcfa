/*
 * A client particle that flies from its spawn point in a random direction on a sphere, spinning
 * and shrinking to nothing as its ticker reaches MAX_LIFE (80). The constructor picks a tint, a
 * spin direction and the three sphere components. Each tick, method_3070 saves the previous angle
 * and size, advances ticker, and sets a new size and angle from an eased curve. method_18132
 * blends the old and new size by the partial tick, and Factory is what the client registry calls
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

public class ZregosStarBurstNormal extends class_708 {
    private final float MAX_LIFE = 80;
    private float ticker = 0;
    private float oQuadSize;
    private boolean revRot = false;

    public ZregosStarBurstNormal(class_638 clientLevel, double x, double y, double z, double xd, double yd, double zd, class_4002 spriteSet) {
        super(clientLevel, x, y, z, spriteSet, 0.0125f);
        this.field_28786 = 0.9f;
        this.field_3847 = 80;

        Color color1 = new Color(150, 255, 245);
        Color color2 = new Color(248, 148, 255);

        // A coin flip from the level's random source picks one of the two colours; setColor may
        // still replace it with white.
        this.setColor(clientLevel.field_9229.method_43056() ? color2 : color1);
        revRot = field_3840.method_43056();

        float radius = 5f;
        // theta = 2πu and phi = acos(2v − 1) spread directions evenly over the sphere, where a
        // uniform phi would crowd them at the poles; for example v = 0.5 gives phi = π/2, a point
        // on the equator whose third component is 0.
        double u = Math.random();
        double v = Math.random();
        double theta = 2 * Math.PI * u;
        double phi = Math.acos(2 * v - 1);

        // Calculate Cartesian coordinates on the sphere
        this.field_3852 = radius * Math.sin(phi) * Math.cos(theta);
        this.field_3869 = radius * Math.sin(phi) * Math.sin(theta);
        this.field_3850 = radius * Math.cos(phi);

        this.method_18142(spriteSet);
    }

    private void setColor(Color color) {
        // Divides by 255 to map each channel from 0–255 to 0–1, so 150 becomes about 0.59.
        this.method_3084((float) color.getRed() / 255, (float) color.getGreen() / 255, (float) color.getBlue() / 255);
        // A random draw below 0.3 replaces the chosen tint with white, so some particles come out
        // white whatever colour was picked.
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
        // Last tick's angle and size are kept before being overwritten, so method_18132 can blend
        // the old size with the new one.
        this.field_3857 = this.field_3839;
        this.oQuadSize = this.field_17867;
        // ticker stops at MAX_LIFE, so the curve input never passes 1; it is raised before use, so
        // the first tick already uses 1/80.
        if (this.ticker < MAX_LIFE) this.ticker++;

        // The size falls from about 1 toward 0 along the ease-out curve, fastest early on, and
        // field_3841 is given the same value.
        this.field_17867 = 1 - Easing.EASE_OUT_EXPO.ease(ticker / MAX_LIFE);
        this.field_3841 = this.field_17867;

        // The angle heads toward 2, positive when revRot is set and negative otherwise, so
        // particles turn one of two ways.
        this.field_3839 = Easing.EASE_OUT_EXPO.ease(ticker / MAX_LIFE) * 2 * (revRot ? 1 : -1);
        super.method_3070();
    }

    @Override
    public float method_18132(float scaleFactor) {
        // Linear blend from oQuadSize to field_17867: old 0.5, new 0.3 and scaleFactor 0.5 give
        // 0.4.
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
            // Builds a new particle for each spawn, using the sprite set this factory was given at
            // registration.
            return new ZregosStarBurstNormal(clientLevel, x, y, z, xd, yd, zd, this.spriteSet);
        }
    }
}
