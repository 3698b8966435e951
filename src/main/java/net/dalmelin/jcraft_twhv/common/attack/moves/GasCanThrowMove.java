/*
 * Makes a ranged move whose perform hands the throw to the stand entity's right-hand gas can
 * throw, aimed from the user. The move reports no entities hit; any effect comes from what the
 * entity throws. Its codec and copy carry only the four base timing values.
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

public final class GasCanThrowMove extends AbstractMove<GasCanThrowMove, TheWorldHighVoltageEntity> {
    public GasCanThrowMove(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
        ranged = true;
        // With copyOnUse set, each use runs on a fresh copy made by copy() below, so per-use state
        // is not shared between uses.
        copyOnUse = true;
    }

    @NotNull
    @Override
    public MoveType<GasCanThrowMove> getMoveType() {
        return TWHVMoveTypeRegistry.TWHV_GAS_CAN_THROW.get().cast();
    }

    @Override
    @NonNull
    public Set<class_1309> perform(TheWorldHighVoltageEntity attacker, class_1309 user) {
        // The move itself holds no throw logic; changing what gets thrown means changing the
        // entity method.
        attacker.throwGasCanFromRightHand(user);
        return Set.of();
    }

    @Override
    @NonNull
    protected GasCanThrowMove getThis() {
        return this;
    }

    @Override
    @NonNull
    public GasCanThrowMove copy() {
        return copyExtras(new GasCanThrowMove(getCooldown(), getWindup(), getDuration(), getMoveDistance()));
    }

    public static final class Type extends AbstractMove.Type<GasCanThrowMove> {
        public static final GasCanThrowMove.Type INSTANCE = new GasCanThrowMove.Type();

        @Override
        @NotNull
        protected App<RecordCodecBuilder.Mu<GasCanThrowMove>, GasCanThrowMove> buildCodec(RecordCodecBuilder.Instance<GasCanThrowMove> instance) {
            // Reuses the base codec fields and this class's four-argument constructor.
            return baseDefault(instance, GasCanThrowMove::new);
        }
    }
}
