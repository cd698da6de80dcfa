// Stand-in for DataFixerUpper's MapCodec: only named as the return type of the block codec getter.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
