/*
 * Linear interpolation: f=0 gives a, f=1 gives b, f=0.5 the midpoint.
 */
package com.garrenor.stellaria.helper;

public class MathHelpers {

    public static float lerp(float a, float b, float f)
    {
        return (a * (1.0f - f)) + (b * f);
    }

}
