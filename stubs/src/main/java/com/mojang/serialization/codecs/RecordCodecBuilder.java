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

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(codec);
    }

    public static <O, F> RecordCodecBuilder<O, F> point(F value) {
        return new RecordCodecBuilder<>(object -> DataResult.success(value));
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

    public static final class Instance<O> {
        public <A> Product<O, Function<A, O>> group(App<Mu<O>, A> a) { return product(Function.class, a); }
        public <A, B> Product<O, BiFunction<A, B, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b) { return product(BiFunction.class, a, b); }
        public <A, B, C> Product<O, Function3<A, B, C, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c) { return product(Function3.class, a, b, c); }
        public <A, B, C, D> Product<O, Function4<A, B, C, D, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d) { return product(Function4.class, a, b, c, d); }
        public <A, B, C, D, E> Product<O, Function5<A, B, C, D, E, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e) { return product(Function5.class, a, b, c, d, e); }
        public <A, B, C, D, E, F> Product<O, Function6<A, B, C, D, E, F, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f) { return product(Function6.class, a, b, c, d, e, f); }
        public <A, B, C, D, E, F, G> Product<O, Function7<A, B, C, D, E, F, G, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g) { return product(Function7.class, a, b, c, d, e, f, g); }
        public <A, B, C, D, E, F, G, H> Product<O, Function8<A, B, C, D, E, F, G, H, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h) { return product(Function8.class, a, b, c, d, e, f, g, h); }
        public <A, B, C, D, E, F, G, H, I> Product<O, Function9<A, B, C, D, E, F, G, H, I, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i) { return product(Function9.class, a, b, c, d, e, f, g, h, i); }
        public <A, B, C, D, E, F, G, H, I, J> Product<O, Function10<A, B, C, D, E, F, G, H, I, J, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j) { return product(Function10.class, a, b, c, d, e, f, g, h, i, j); }
        public <A, B, C, D, E, F, G, H, I, J, K> Product<O, Function11<A, B, C, D, E, F, G, H, I, J, K, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k) { return product(Function11.class, a, b, c, d, e, f, g, h, i, j, k); }
        public <A, B, C, D, E, F, G, H, I, J, K, L> Product<O, Function12<A, B, C, D, E, F, G, H, I, J, K, L, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k, App<Mu<O>, L> l) { return product(Function12.class, a, b, c, d, e, f, g, h, i, j, k, l); }
        public <A, B, C, D, E, F, G, H, I, J, K, L, M> Product<O, Function13<A, B, C, D, E, F, G, H, I, J, K, L, M, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k, App<Mu<O>, L> l, App<Mu<O>, M> m) { return product(Function13.class, a, b, c, d, e, f, g, h, i, j, k, l, m); }
        public <A, B, C, D, E, F, G, H, I, J, K, L, M, N> Product<O, Function14<A, B, C, D, E, F, G, H, I, J, K, L, M, N, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k, App<Mu<O>, L> l, App<Mu<O>, M> m, App<Mu<O>, N> n) { return product(Function14.class, a, b, c, d, e, f, g, h, i, j, k, l, m, n); }
        public <A, B, C, D, E, F, G, H, I, J, K, L, M, N, P> Product<O, Function15<A, B, C, D, E, F, G, H, I, J, K, L, M, N, P, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k, App<Mu<O>, L> l, App<Mu<O>, M> m, App<Mu<O>, N> n, App<Mu<O>, P> p) { return product(Function15.class, a, b, c, d, e, f, g, h, i, j, k, l, m, n, p); }
        public <A, B, C, D, E, F, G, H, I, J, K, L, M, N, P, Q> Product<O, Function16<A, B, C, D, E, F, G, H, I, J, K, L, M, N, P, Q, O>> group(App<Mu<O>, A> a, App<Mu<O>, B> b, App<Mu<O>, C> c, App<Mu<O>, D> d, App<Mu<O>, E> e, App<Mu<O>, F> f, App<Mu<O>, G> g, App<Mu<O>, H> h, App<Mu<O>, I> i, App<Mu<O>, J> j, App<Mu<O>, K> k, App<Mu<O>, L> l, App<Mu<O>, M> m, App<Mu<O>, N> n, App<Mu<O>, P> p, App<Mu<O>, Q> q) { return product(Function16.class, a, b, c, d, e, f, g, h, i, j, k, l, m, n, p, q); }
    }
}
