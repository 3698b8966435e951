// Stand-in for JCraft's SimpleUppercutAttack: a hit that also throws the target up by its strength.
package net.dalmelin.jcraft.common.attack.moves.shared;

import net.dalmelin.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1309;

public class SimpleUppercutAttack<A extends StandEntity<A, ?>> extends AbstractSimpleAttack<SimpleUppercutAttack<A>, A> {
    private final float strength;

    public SimpleUppercutAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset, float strength) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        this.strength = strength;
    }

    @Override
    protected void hit(A attacker, class_1309 user, class_1309 target) {
        super.hit(attacker, user, target);
        target.method_18799(target.method_18798().method_1031(0, strength, 0));
    }

    @Override
    protected SimpleUppercutAttack<A> getThis() {
        return this;
    }

    @Override
    public SimpleUppercutAttack<A> copy() {
        return copyExtras(new SimpleUppercutAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(), getKnockback(), getOffset(), strength));
    }
}
