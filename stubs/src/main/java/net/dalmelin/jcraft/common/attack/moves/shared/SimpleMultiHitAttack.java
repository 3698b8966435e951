// Stand-in for JCraft's SimpleMultiHitAttack: hits at its listed move stun values, with a finisher at one, and runs its actions on each.
package net.dalmelin.jcraft.common.attack.moves.shared;

import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.attack.actions.PlaySoundAction;
import net.minecraft.class_1309;

public class SimpleMultiHitAttack<A extends StandEntity<A, ?>> extends AbstractSimpleAttack<SimpleMultiHitAttack<A>, A> {
    private final IntSet hitMoments;
    private final List<PlaySoundAction> actions = new ArrayList<>();
    private int finisherMoment = -1;
    private AbstractSimpleAttack<?, ? super A> finisher;

    public SimpleMultiHitAttack(int cooldown, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset, IntSet hitMoments) {
        super(cooldown, 0, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        this.hitMoments = hitMoments;
    }

    @Override
    public boolean shouldPerform(A attacker, int moveStun) {
        return hitMoments.contains(moveStun);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<class_1309> perform(A attacker, class_1309 user) {
        Set<class_1309> targets = attacker.getMoveStun() == finisherMoment ? ((AbstractSimpleAttack) finisher).perform(attacker, user) : super.perform(attacker, user);
        actions.forEach(action -> action.perform(attacker));
        return targets;
    }

    public SimpleMultiHitAttack<A> withAction(PlaySoundAction action) {
        actions.add(action);
        return this;
    }

    public SimpleMultiHitAttack<A> withFinisher(int moment, AbstractSimpleAttack<?, ? super A> finisher) {
        finisherMoment = moment;
        this.finisher = finisher;
        return this;
    }

    @Override
    protected SimpleMultiHitAttack<A> getThis() {
        return this;
    }

    @Override
    public SimpleMultiHitAttack<A> copy() {
        SimpleMultiHitAttack<A> copy = copyExtras(new SimpleMultiHitAttack<>(getCooldown(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(), getKnockback(), getOffset(), hitMoments));
        copy.actions.addAll(actions);
        return copy.withFinisher(finisherMoment, finisher);
    }
}
