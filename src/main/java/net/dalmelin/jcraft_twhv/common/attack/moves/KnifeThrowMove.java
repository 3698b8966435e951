/*
 * Makes a ranged move that has the stand entity throw a set number of knives from its right hand.
 * The knife count is the move's one extra setting beyond the base timing values. It defaults to 1
 * both in the short constructor and in the codec, and it is carried through copy() so copies throw
 * the same number. The move reports no entities hit.
 */
package net.dalmelin.jcraft_twhv.common.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import lombok.Getter;
import lombok.NonNull;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.registry.TWHVMoveTypeRegistry;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

public final class KnifeThrowMove extends AbstractMove<KnifeThrowMove, TheWorldHighVoltageEntity> {
    @Getter
    private final int knifeCount;

    public KnifeThrowMove(int cooldown, int windup, int duration, float moveDistance) {
        // Shorthand for a single knife.
        this(cooldown, windup, duration, moveDistance, 1);
    }

    public KnifeThrowMove(int cooldown, int windup, int duration, float moveDistance, int knifeCount) {
        super(cooldown, windup, duration, moveDistance);
        this.knifeCount = knifeCount;
        ranged = true;
        copyOnUse = true;
    }

    @NotNull
    @Override
    public MoveType<KnifeThrowMove> getMoveType() {
        return TWHVMoveTypeRegistry.TWHV_KNIFE_THROW.get().cast();
    }

    @Override
    @NonNull
    public Set<class_1309> perform(TheWorldHighVoltageEntity attacker, class_1309 user) {
        // The count decides how many knives the entity throws, e.g. knife_count 3 asks for three
        // per use.
        attacker.throwKnivesFromRightHand(user, knifeCount);
        return Set.of();
    }

    @Override
    @NonNull
    protected KnifeThrowMove getThis() {
        return this;
    }

    @Override
    @NonNull
    public KnifeThrowMove copy() {
        // Passes knifeCount along; without it a copy would fall back to one knife.
        return copyExtras(new KnifeThrowMove(getCooldown(), getWindup(), getDuration(), getMoveDistance(), knifeCount));
    }

    public static final class Type extends AbstractMove.Type<KnifeThrowMove> {
        public static final KnifeThrowMove.Type INSTANCE = new KnifeThrowMove.Type();

        @Override
        @NotNull
        protected App<RecordCodecBuilder.Mu<KnifeThrowMove>, KnifeThrowMove> buildCodec(RecordCodecBuilder.Instance<KnifeThrowMove> instance) {
            // Same base fields as the other moves plus knife_count. A definition without it
            // decodes to 1, e.g. omitting the field yields the same move as the four-argument
            // constructor.
            return instance.group(
                    extras(),
                    cooldown(),
                    windup(),
                    duration(),
                    moveDistance(),
                    Codec.INT.optionalFieldOf("knife_count", 1).forGetter(KnifeThrowMove::getKnifeCount)
            ).apply(instance, applyExtras((cooldown, windup, duration, moveDistance, knifeCount)
                    -> new KnifeThrowMove(cooldown, windup, duration, moveDistance, knifeCount)));
        }
    }
}
