// Stand-in for DataFixerUpper's Codec: the small part icy_punishing calls (xmap), encoding to NBT.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

public interface Codec<A> {
    /**
     * Gives NBT directly; DataFixerUpper's Codec encodes through DynamicOps into a DataResult.
     */
    Tag encode(A value);

    A decode(Tag tag);

    static <A> Codec<A> of(Function<? super A, ? extends Tag> encoder, Function<? super Tag, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Tag encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Tag tag) {
                return decoder.apply(tag);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), tag -> to.apply(decode(tag)));
    }
}
