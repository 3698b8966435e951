// Stand-in for JCraft's AbstractGrabAttack: a catch holds the target in front of the stand, enters the state container's state and runs the hit move.
package net.dalmelin.jcraft.api.attack.moves;

import com.mojang.datafixers.util.Function12;
import com.mojang.datafixers.util.Function14;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import lombok.Getter;

import net.dalmelin.jcraft.api.attack.StateContainer;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1309;

@Getter
public abstract class AbstractGrabAttack<T extends AbstractGrabAttack<T, A, S>, A extends StandEntity<A, S>, S extends Enum<S> & StandAnimationState<A>> extends AbstractSimpleAttack<T, A> {
    private final AbstractMove<?, ? super A> hitMove;
    private final StateContainer<S> stateContainer;
    private final int grabDuration;
    private final double grabOffset;

    protected AbstractGrabAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset,
            AbstractMove<?, ? super A> hitMove, StateContainer<S> stateContainer, int grabDuration, double grabOffset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        this.hitMove = hitMove;
        this.stateContainer = stateContainer;
        this.grabDuration = grabDuration;
        this.grabOffset = grabOffset;
    }

    @Override
    public Set<class_1309> perform(A attacker, class_1309 user) {
        Set<class_1309> targets = super.perform(attacker, user);
        if (!targets.isEmpty()) {
            attacker.grab(targets.iterator().next(), grabDuration, grabOffset);
            attacker.setMove(hitMove.isCopyOnUse() ? hitMove.copy() : hitMove, stateContainer.state());
        }
        return targets;
    }

    public abstract static class Type<M extends AbstractGrabAttack<M, ?, ?>> extends AbstractSimpleAttack.Type<M> {
        @SuppressWarnings({"rawtypes", "unchecked"})
        protected RecordCodecBuilder<M, AbstractMove> hitMove() {
            return ((Codec) AbstractMove.CODEC).fieldOf("hit_move").forGetter(move -> ((AbstractGrabAttack) move).hitMove);
        }

        protected RecordCodecBuilder<M, Integer> grabDuration() {
            return Codec.INT.fieldOf("grab_duration").forGetter(AbstractGrabAttack::getGrabDuration);
        }

        protected RecordCodecBuilder<M, Double> grabOffset() {
            return Codec.DOUBLE.optionalFieldOf("grab_offset", 1.0).forGetter(AbstractGrabAttack::getGrabOffset);
        }

        @SuppressWarnings("rawtypes")
        protected Function14<String, Boolean, Integer, Integer, Integer, Float, Float, Integer, Float, Float, Float, AbstractMove, Integer, Double, M> applyAttackExtras(
                Function12<Integer, Integer, Integer, Float, Float, Integer, Float, Float, Float, AbstractMove, Integer, Double, M> ctor) {
            return (extras, launch, cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset, hitMove, grabDuration, grabOffset) -> {
                M move = withExtras(ctor.apply(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset, hitMove, grabDuration, grabOffset), extras);
                return launch ? move.withLaunch() : move;
            };
        }
    }
}
