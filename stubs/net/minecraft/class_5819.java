// Stand-in for the game's random source (class_5819): a seeded java.util.Random behind the game's method names.
package net.minecraft;

import java.util.Random;

/**
 * A concrete class with a public constructor here, whereas the game's random source is an
 * interface obtained through its static factories.
 */
public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        random = new Random(seed);
    }

    public static class_5819 method_43047() {
        return new class_5819(new Random().nextLong());
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public double method_43059() {
        return random.nextGaussian();
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }
}
