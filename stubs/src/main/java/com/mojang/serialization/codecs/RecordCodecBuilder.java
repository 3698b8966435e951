// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.lang.reflect.Method;
import java.util.function.*;
import java.util.stream.Stream;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(MapCodec<F> decoder) {
        this.decoder = decoder;
    }

    /**
     * The getter is dropped since this stub only decodes; DataFixerUpper keeps it to encode each
     * field.
     */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).decoder;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static final class Mu<O> implements K1 {
    }

    // What group(...) returns; FN is the Function, BiFunction or FunctionN taking the field values.
    public interface Product<O, FN> {
        App<Mu<O>, O> apply(Instance<O> instance, FN function);
    }

    // Decoding reads each field in order, then calls FN's apply with the values.
    private static <O, FN> Product<O, FN> product(Class<?> fn, App<?, ?>... fields) {
        Method apply = Stream.of(fn.getMethods()).filter(m -> m.getName().equals("apply")).findFirst().orElseThrow();
        return (instance, function) -> new RecordCodecBuilder<>(object -> {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                DataResult<?> result = ((RecordCodecBuilder<?, ?>) fields[i]).decoder.read(object);
                if (result.error().isPresent()) {
                    return DataResult.error(result.error().get()::message);
                }
                values[i] = result.result().orElse(null);
            }
            try {
                return DataResult.success((O) apply.invoke(function, values));
            } catch (ReflectiveOperationException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e);
            }
        });
    }

    /**
     * Only groups of five, six and fourteen fields exist here; DataFixerUpper's Instance offers
     * every count from one to sixteen.
     */
    public static final class Instance<O> {
        public <A, B, C, D, E> Product<O, Function5<A, B, C, D, E, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e) { return product(Function5.class, a, b, c, d, e); }
        public <A, B, C, D, E, F> Product<O, Function6<A, B, C, D, E, F, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f) { return product(Function6.class, a, b, c, d, e, f); }
        public <A, B, C, D, E, F, G, H, I, J, K, L, M, N> Product<O, Function14<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k, App<Mu<O>, L> l, App<Mu<O>, M> m, App<Mu<O>, N> n) { return product(Function14.class, a, b, c, d, e, f, g, h, i, j, k, l, m, n); }
    }
}
