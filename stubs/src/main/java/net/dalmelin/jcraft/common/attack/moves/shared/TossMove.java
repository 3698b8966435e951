// Stand-in for JCraft's TossMove: throws what the stand holds along the user's look.
package net.dalmelin.jcraft.common.attack.moves.shared;

import java.util.Set;

import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_243;

public class TossMove<A extends StandEntity<A, ?>> extends AbstractMove<TossMove<A>, A> {
    private final float strength;

    public TossMove(int cooldown, int windup, int duration, float moveDistance, float strength) {
        super(cooldown, windup, duration, moveDistance);
        this.strength = strength;
    }

    @Override
    public Set<class_1309> perform(A attacker, class_1309 user) {
        class_1799 held = attacker.method_6047();
        if (!held.method_7960()) {
            class_243 at = attacker.method_33571();
            class_1542 item = new class_1542(attacker.method_37908(), at.field_1352, at.field_1351, at.field_1350, held.method_7972());
            item.method_18799(user.method_5720().method_1021(strength * 10));
            attacker.method_37908().method_8649(item);
        }
        return Set.of();
    }

    @Override
    protected TossMove<A> getThis() {
        return this;
    }

    @Override
    public TossMove<A> copy() {
        return copyExtras(new TossMove<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), strength));
    }
}
