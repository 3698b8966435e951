/*
 * Makes a charged, holdable move whose work is driven by the stand entity's quickdraw state rather
 * than by perform. Initiating starts a charge with the configured threshold. Each active tick
 * advances it, and the charge is released when the special-3 input is let go or when the stun is
 * about to run out. A second special-3 press during the move asks the entity for a follow-up.
 * Cancelling clears the quickdraw state. The threshold defaults to 50 when a definition omits it.
 */
package net.dalmelin.jcraft_twhv.common.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import lombok.Getter;
import lombok.NonNull;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.enums.MoveInputType;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.registry.TWHVMoveTypeRegistry;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

public final class QuickdrawMove extends AbstractMove<QuickdrawMove, TheWorldHighVoltageEntity> {
    @Getter
    private final int chargedThreshold;

    public QuickdrawMove(int cooldown, int windup, int duration, float moveDistance, int chargedThreshold) {
        super(cooldown, windup, duration, moveDistance);
        this.chargedThreshold = chargedThreshold;
        // manualCooldown, charge and withHoldable mark this as a held, charged move whose cooldown
        // is set manually rather than applied automatically.
        manualCooldown = true;
        copyOnUse = true;
        ranged = true;
        charge = true;
        withHoldable();
    }

    @NotNull
    @Override
    public MoveType<QuickdrawMove> getMoveType() {
        return TWHVMoveTypeRegistry.TWHV_QUICKDRAW.get().cast();
    }

    @Override
    public void onInitiate(TheWorldHighVoltageEntity attacker) {
        super.onInitiate(attacker);
        // Runs after the base setup, so the charge starts on an initiated move.
        attacker.beginQuickdrawCharge(chargedThreshold);
    }

    @Override
    public void onCancel(TheWorldHighVoltageEntity attacker) {
        super.onCancel(attacker);
        // Clears the entity's quickdraw state after the base cancel, so a cancelled charge does
        // not leave it charging.
        attacker.cancelQuickdraw();
    }

    @Override
    public boolean shouldPerform(TheWorldHighVoltageEntity attacker, int moveStun) {
        // Always false, so the base perform path never fires; everything happens through
        // activeTick, input and onInitMove.
        return false;
    }

    @Override
    public void activeTick(TheWorldHighVoltageEntity attacker, int moveStun) {
        attacker.tickQuickdraw();
        // Guarantees a release before the move ends: on the tick when stun reaches 1 or less, an
        // unreleased charge is released, even if the input is still held.
        if (moveStun <= 1 && !attacker.isQuickdrawReleased()) {
            attacker.releaseQuickdrawCharge();
        }
    }

    @Override
    public void onUserMoveInput(TheWorldHighVoltageEntity attacker, MoveInputType type, boolean pressed, boolean moveInitiated) {
        // Only the release (pressed false) of the special-3 input ends the charge; presses and
        // other inputs are ignored.
        if (type == MoveInputType.SPECIAL3 && !pressed) {
            attacker.releaseQuickdrawCharge();
        }
    }

    @Override
    public boolean onInitMove(TheWorldHighVoltageEntity attacker, MoveClass moveClass) {
        // A new special-3 move during this one becomes a follow-up request, and the entity's
        // answer is returned. Other move classes return false.
        if (moveClass == MoveClass.SPECIAL3) {
            return attacker.requestQuickdrawFollowup();
        }
        return false;
    }

    @Override
    @NonNull
    public Set<class_1309> perform(TheWorldHighVoltageEntity attacker, class_1309 user) {
        return Set.of();
    }

    @Override
    @NonNull
    protected QuickdrawMove getThis() {
        return this;
    }

    @Override
    @NonNull
    public QuickdrawMove copy() {
        // Carries the threshold into the copy so each use charges to the same value.
        return copyExtras(new QuickdrawMove(getCooldown(), getWindup(), getDuration(), getMoveDistance(), chargedThreshold));
    }

    public static final class Type extends AbstractMove.Type<QuickdrawMove> {
        public static final QuickdrawMove.Type INSTANCE = new QuickdrawMove.Type();

        @Override
        @NotNull
        protected App<RecordCodecBuilder.Mu<QuickdrawMove>, QuickdrawMove> buildCodec(RecordCodecBuilder.Instance<QuickdrawMove> instance) {
            return instance.group(
                    extras(),
                    cooldown(),
                    windup(),
                    duration(),
                    moveDistance(),
                    Codec.INT.optionalFieldOf("charged_threshold", 50).forGetter(QuickdrawMove::getChargedThreshold)
            ).apply(instance, applyExtras(QuickdrawMove::new));
        }
    }
}
