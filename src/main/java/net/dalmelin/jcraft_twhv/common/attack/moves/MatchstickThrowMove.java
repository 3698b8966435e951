/*
 * Makes a ranged move that delegates its throw to the stand entity's right-hand matchstick throw.
 * Like the other throw moves, it carries only the four base timing values through its codec and
 * copy().
 */
package net.dalmelin.jcraft_twhv.common.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import lombok.NonNull;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.registry.TWHVMoveTypeRegistry;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

/**
 * Throws a spread of matches from the stand's right hand as a ranged move.
 */
public final class MatchstickThrowMove extends AbstractMove<MatchstickThrowMove, TheWorldHighVoltageEntity> {
    public MatchstickThrowMove(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
        ranged = true;
        // With copyOnUse set, each use works on a fresh instance from copy().
        copyOnUse = true;
    }

    @NotNull
    @Override
    public MoveType<MatchstickThrowMove> getMoveType() {
        return TWHVMoveTypeRegistry.TWHV_MATCHSTICK_THROW.get().cast();
    }

    @Override
    @NonNull
    public Set<class_1309> perform(TheWorldHighVoltageEntity attacker, class_1309 user) {
        attacker.throwMatchstickFromRightHand(user);
        // No entities are reported as hit by the move itself; the thrown matches carry any effect.
        return Set.of();
    }

    @Override
    @NonNull
    protected MatchstickThrowMove getThis() {
        return this;
    }

    @Override
    @NonNull
    public MatchstickThrowMove copy() {
        // copyExtras moves the shared extras onto the rebuilt move so a copy behaves like the
        // original.
        return copyExtras(new MatchstickThrowMove(getCooldown(), getWindup(), getDuration(), getMoveDistance()));
    }

    public static final class Type extends AbstractMove.Type<MatchstickThrowMove> {
        public static final MatchstickThrowMove.Type INSTANCE = new MatchstickThrowMove.Type();

        @Override
        @NotNull
        protected App<RecordCodecBuilder.Mu<MatchstickThrowMove>, MatchstickThrowMove> buildCodec(RecordCodecBuilder.Instance<MatchstickThrowMove> instance) {
            // Decodes only the base fields; there are no extra settings to read.
            return baseDefault(instance, MatchstickThrowMove::new);
        }
    }
}
