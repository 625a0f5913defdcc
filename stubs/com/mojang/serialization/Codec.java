// Stand-in for Mojang DataFixerUpper's Codec: builds codec objects, encodes nothing.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) { return new Codec<>() {}; }

    default Codec<List<A>> listOf() { return new Codec<>() {}; }

    /**
     * Ignores both functions, whereas DataFixerUpper's xmap converts values with them.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return new Codec<>() {}; }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(); }
}
