// Stand-in for JCraft's TimeSkipMove: moves the user along its look by the distance.
package net.dalmelin.jcraft.common.attack.moves.shared;

import java.util.Set;

import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1309;

public class TimeSkipMove<A extends StandEntity<A, ?>> extends AbstractMove<TimeSkipMove<A>, A> {
    private final double distance;

    public TimeSkipMove(int cooldown, double distance) {
        super(cooldown, 1, 1, 0);
        this.distance = distance;
    }

    @Override
    public Set<class_1309> perform(A attacker, class_1309 user) {
        user.method_33574(user.method_19538().method_1019(user.method_5720().method_1029().method_1021(distance)));
        return Set.of();
    }

    @Override
    protected TimeSkipMove<A> getThis() {
        return this;
    }

    @Override
    public TimeSkipMove<A> copy() {
        return copyExtras(new TimeSkipMove<>(getCooldown(), distance));
    }
}
