// Stand-in for the game's math helper (class_3532): sin/cos, sqrt, clamp, lerp, angle wrapping, atan2.
package net.minecraft;

/**
 * Math helpers whose sin and cos call Math directly, where the game reads a precomputed table, so
 * results can differ slightly from the game's.
 */
public class class_3532 {
    public static float method_15374(float rad) {
        return (float) Math.sin(rad);
    }

    public static float method_15362(float rad) {
        return (float) Math.cos(rad);
    }

    public static float method_15355(float v) {
        return (float) Math.sqrt(v);
    }

    public static float method_15379(float v) {
        return Math.abs(v);
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
