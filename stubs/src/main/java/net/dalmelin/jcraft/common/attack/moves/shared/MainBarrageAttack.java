// Stand-in for JCraft's MainBarrageAttack: hits every interval ticks over its duration.
package net.dalmelin.jcraft.common.attack.moves.shared;

import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.dalmelin.jcraft.api.stand.StandEntity;

public class MainBarrageAttack<A extends StandEntity<A, ?>> extends AbstractSimpleAttack<MainBarrageAttack<A>, A> {
    private final int interval;
    private final float maxMoveDistance;

    public MainBarrageAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset, int interval, float maxMoveDistance) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        this.interval = interval;
        this.maxMoveDistance = maxMoveDistance;
    }

    @Override
    public boolean shouldPerform(A attacker, int moveStun) {
        return moveStun > 0 && moveStun <= getWindupPoint() && moveStun % interval == 0;
    }

    @Override
    protected MainBarrageAttack<A> getThis() {
        return this;
    }

    @Override
    public MainBarrageAttack<A> copy() {
        return copyExtras(new MainBarrageAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(), getKnockback(), getOffset(), interval, maxMoveDistance));
    }
}
