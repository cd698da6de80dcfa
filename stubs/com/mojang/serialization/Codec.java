// Stand-in for DataFixerUpper's Codec: only the INT codec the mod hands to its data component builders.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public String toString() {
            return "Codec[int]";
        }
    };
}
