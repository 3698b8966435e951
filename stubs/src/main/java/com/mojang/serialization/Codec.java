// Stand-in for DataFixerUpper's Codec: decodes a value of type A from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<Integer> INT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsInt);
    Codec<Float> FLOAT = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);
    Codec<Double> DOUBLE = primitive("number", JsonPrimitive::isNumber, JsonPrimitive::getAsDouble);
    Codec<Boolean> BOOL = primitive("boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    Codec<String> STRING = primitive("string", JsonPrimitive::isString, JsonPrimitive::getAsString);

    DataResult<A> read(JsonElement json);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        // Only JsonElement input decodes here; DataFixerUpper's parse works with any DynamicOps
        // format.
        return input instanceof JsonElement json ? read(json) : DataResult.error(() -> "Not JSON: " + input);
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> object.has(name) ? read(object.get(name)) : DataResult.error(() -> "No key " + name);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) && !object.get(name).isJsonNull() ? read(object.get(name)) : DataResult.success(defaultValue);
    }

    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to, Function<? super B, ? extends A> from) {
        // This stub only decodes, so from is ignored; DataFixerUpper's Codec uses it to encode.
        return json -> read(json).flatMap(a -> to.apply(a).map(b -> b));
    }

    // Reads typeKey with this codec, then decodes the whole object with the codec for that type.
    default <V> Codec<V> dispatch(String typeKey, Function<? super V, ? extends A> type, Function<? super A, ? extends Codec<? extends V>> codec) {
        return json -> !json.isJsonObject() ? DataResult.error(() -> "Not an object: " + json)
                : fieldOf(typeKey).read(json.getAsJsonObject()).flatMap(key -> codec.apply(key).read(json).map(v -> v));
    }

    private static <A> Codec<A> primitive(String kind, Predicate<JsonPrimitive> check, Function<JsonPrimitive, A> get) {
        return json -> json.isJsonPrimitive() && check.test(json.getAsJsonPrimitive())
                ? DataResult.success(get.apply(json.getAsJsonPrimitive())) : DataResult.error(() -> "Not a " + kind + ": " + json);
    }
}
