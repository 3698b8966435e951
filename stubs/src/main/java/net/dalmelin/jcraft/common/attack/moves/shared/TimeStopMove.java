// Stand-in for JCraft's TimeStopMove: at the windup point every other entity stays still for its duration (a number or an int option).
package net.dalmelin.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.util.Either;

import java.util.Set;

import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.serverconfig.IntOption;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1309;

public class TimeStopMove<A extends StandEntity<A, ?>> extends AbstractMove<TimeStopMove<A>, A> {
    private final Either<Integer, IntOption> stopDuration;

    public TimeStopMove(int cooldown, int windup, int duration, Either<Integer, IntOption> stopDuration) {
        super(cooldown, windup, duration, 0);
        this.stopDuration = stopDuration;
    }

    @Override
    public Set<class_1309> perform(A attacker, class_1309 user) {
        attacker.server().stopTime(stopDuration.map(ticks -> ticks, IntOption::getValue), Set.of(user, attacker));
        return Set.of();
    }

    @Override
    protected TimeStopMove<A> getThis() {
        return this;
    }

    @Override
    public TimeStopMove<A> copy() {
        return copyExtras(new TimeStopMove<>(getCooldown(), getWindup(), getDuration(), stopDuration));
    }
}
