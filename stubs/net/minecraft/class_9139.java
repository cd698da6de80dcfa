// Stand-in for the game's packet codec (class_9139): encode a value into a buffer, decode it back; tuple factories.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /**
     * Function3 to Function5 are declared here as nested interfaces, whereas the game's tuple
     * factories take the ones in com.mojang.datafixers.util.
     */
    interface Function3<A, C, D, R> {
        R apply(A a, C c, D d);
    }

    interface Function4<A, C, D, E, R> {
        R apply(A a, C c, D d, E e);
    }

    interface Function5<A, C, D, E, F, R> {
        R apply(A a, C c, D d, E e, F f);
    }

    static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            public V decode(B buf) {
                return decoder.apply(buf);
            }

            public void encode(B buf, V value) {
                encoder.accept(buf, value);
            }
        };
    }

    private static <B, C, T> void put(B buf, class_9139<? super B, T> codec, Function<C, T> getter, C value) {
        codec.encode(buf, getter.apply(value));
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> f1, Function<T1, C> to) {
        return of((buf, v) -> put(buf, c1, f1, v), buf -> to.apply(c1.decode(buf)));
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            Function3<T1, T2, T3, C> to) {
        return of((buf, v) -> {
            put(buf, c1, f1, v);
            put(buf, c2, f2, v);
            put(buf, c3, f3, v);
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            return to.apply(a, b, c3.decode(buf));
        });
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, Function4<T1, T2, T3, T4, C> to) {
        return of((buf, v) -> {
            put(buf, c1, f1, v);
            put(buf, c2, f2, v);
            put(buf, c3, f3, v);
            put(buf, c4, f4, v);
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            T3 c = c3.decode(buf);
            return to.apply(a, b, c, c4.decode(buf));
        });
    }

    static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, class_9139<? super B, T5> c5, Function<C, T5> f5,
            Function5<T1, T2, T3, T4, T5, C> to) {
        return of((buf, v) -> {
            put(buf, c1, f1, v);
            put(buf, c2, f2, v);
            put(buf, c3, f3, v);
            put(buf, c4, f4, v);
            put(buf, c5, f5, v);
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            T3 c = c3.decode(buf);
            T4 d = c4.decode(buf);
            return to.apply(a, b, c, d, c5.decode(buf));
        });
    }
}
