// Stand-in for JCraft's SimpleAttack: one hit at the windup point.
package net.dalmelin.jcraft.common.attack.moves.shared;

import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.dalmelin.jcraft.api.stand.StandEntity;

public class SimpleAttack<A extends StandEntity<A, ?>> extends AbstractSimpleAttack<SimpleAttack<A>, A> {
    public SimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    public static <A extends StandEntity<A, ?>> SimpleAttack<A> lightAttack(int windup, int duration, float moveDistance, float damage, int stun, float knockback, float offset) {
        return new SimpleAttack<>(0, windup, duration, moveDistance, damage, stun, 1.5f, knockback, offset);
    }

    @Override
    protected SimpleAttack<A> getThis() {
        return this;
    }

    @Override
    public SimpleAttack<A> copy() {
        return copyExtras(new SimpleAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(), getKnockback(), getOffset()));
    }
}
