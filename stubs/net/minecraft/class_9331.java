// Stand-in for the game's data component type (class_9331, +class_9332 builder): a typed key for stack data with its codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_9331<T> {
    Codec<T> method_57875();

    static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    class class_9332<T> {
        private Codec<T> codec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /** Asks the game to cache encoded values; nothing is encoded often enough here to need it. */
        public class_9332<T> method_59871() {
            return this;
        }

        public class_9331<T> method_57880() {
            Codec<T> built = codec;
            return () -> built;
        }
    }
}
