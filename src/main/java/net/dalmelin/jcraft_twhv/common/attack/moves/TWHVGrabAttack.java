/*
 * Implements the grab move for TheWorldHighVoltageEntity on top of AbstractGrabAttack, with its
 * hit state fixed to GRAB_HIT and its move type taken from TWHV_GRAB. Each initiation equips the
 * revolver after the parent's setup. A perform that returns no targets takes one item from the
 * attacker's main hand. The constructor, copy and the nested Type's codec all pass the same twelve
 * fields in one order, so a change to one must be made in all three.
 */
package net.dalmelin.jcraft_twhv.common.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import lombok.NonNull;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.attack.StateContainer;
import net.dalmelin.jcraft.api.attack.moves.AbstractGrabAttack;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.registry.TWHVMoveTypeRegistry;
import net.minecraft.class_1309;

import org.jetbrains.annotations.NotNull;

public final class TWHVGrabAttack extends AbstractGrabAttack<TWHVGrabAttack, TheWorldHighVoltageEntity, TheWorldHighVoltageEntity.State> {
    public TWHVGrabAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset, AbstractMove<?, ? super TheWorldHighVoltageEntity> hitMove, int grabDuration, double grabOffset) {
        // The hit state is fixed here and is not a parameter, so neither copy nor the codec
        // carries it.
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset, hitMove, StateContainer.of(TheWorldHighVoltageEntity.State.GRAB_HIT), grabDuration, grabOffset);
    }

    public @NotNull MoveType<TWHVGrabAttack> getMoveType() {
        return TWHVMoveTypeRegistry.TWHV_GRAB.get().cast();
    }

    @Override
    public void onInitiate(TheWorldHighVoltageEntity attacker) {
        super.onInitiate(attacker);
        // Runs on every initiation, whether or not the grab later finds a target.
        attacker.equipRevolver();
    }

    @Override
    public @NonNull Set<class_1309> perform(TheWorldHighVoltageEntity attacker, class_1309 user) {
        Set<class_1309> targets = super.perform(attacker, user);
        if (targets.isEmpty()) {
            // A missed grab consumes one item from the main hand
            attacker.method_6047().method_7934(1);
        }
        return targets;
    }

    @Override
    protected @NonNull TWHVGrabAttack getThis() {
        return this;
    }

    @Override
    public @NonNull TWHVGrabAttack copy() {
        // Rebuilds the move from its own getters in constructor order, and copyExtras carries over
        // the base extras.
        return copyExtras(new TWHVGrabAttack(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(), getKnockback(), getOffset(), getHitMove(), getGrabDuration(), getGrabOffset()));
    }

    public static final class Type extends AbstractGrabAttack.Type<TWHVGrabAttack> {
        public static final Type INSTANCE = new Type();

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<TWHVGrabAttack>, TWHVGrabAttack> buildCodec(final RecordCodecBuilder.Instance<TWHVGrabAttack> instance) {
            // extras and attackExtras come first and are taken by applyAttackExtras, which wraps
            // TWHVGrabAttack::new; the twelve fields after them follow the constructor's parameter
            // order, and moving one would decode a value into the wrong parameter.
            return instance.group(
                    extras(),
                    attackExtras(),
                    cooldown(),
                    windup(),
                    duration(),
                    moveDistance(),
                    damage(),
                    stun(),
                    hitboxSize(),
                    knockback(),
                    offset(),
                    hitMove(),
                    grabDuration(),
                    grabOffset()
            ).apply(instance, applyAttackExtras(TWHVGrabAttack::new));
        }
    }
}
