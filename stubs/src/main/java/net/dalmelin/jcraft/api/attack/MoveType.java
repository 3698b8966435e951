// Stand-in for JCraft's MoveType: a registered kind of move with the codec that reads it from data.
package net.dalmelin.jcraft.api.attack;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public abstract class MoveType<M extends AbstractMove<M, ?>> {
    /** A move type by its registry id. */
    public static final Codec<MoveType<?>> CODEC = Codec.STRING.comapFlatMap(id -> {
        MoveType<?> type = class_2378.of(JRegistries.MOVE_TYPE_REGISTRY_KEY).method_10223(new class_2960(id));
        return type == null ? DataResult.error(() -> "Unknown move type " + id) : DataResult.success(type);
    }, type -> String.valueOf(class_2378.of(JRegistries.MOVE_TYPE_REGISTRY_KEY).method_10221(type)));

    private Codec<M> codec;

    protected abstract Codec<M> createCodec();

    public Codec<M> getCodec() {
        if (codec == null) codec = createCodec();
        return codec;
    }

    @SuppressWarnings("unchecked")
    public <T extends AbstractMove<T, ?>> MoveType<T> cast() {
        return (MoveType<T>) this;
    }
}
