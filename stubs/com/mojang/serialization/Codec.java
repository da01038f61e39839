// Stand-in for Mojang's DataFixerUpper (library): a two-way conversion between a value and its saved form.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(s -> s, o -> (String) o);

    /** The saved form: a String, a number or a boolean, as NBT keeps them. */
    Object encode(A value);

    A decode(Object saved);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object saved) {
                return decoder.apply(saved);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), o -> to.apply(decode(o)));
    }
}
