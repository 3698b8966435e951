// Stand-in for JCraft's TossChargeMove: puts the user's held item in the stand's hand, then hands on to its toss follow-up.
package net.dalmelin.jcraft.common.attack.moves.shared;

import java.util.Set;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.enums.MoveInputType;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class TossChargeMove<A extends StandEntity<A, ?>> extends AbstractMove<TossChargeMove<A>, A> {
    private final int minCharge;

    public TossChargeMove(int cooldown, int windup, int duration, float moveDistance, int minCharge) {
        super(cooldown, windup, duration, moveDistance);
        this.minCharge = minCharge;
    }

    @Override
    public void onInitiate(A attacker) {
        super.onInitiate(attacker);
        class_1799 held = attacker.getUserOrThrow().method_6047();
        class_1799 item = held.method_7972();
        item.method_7939(1);
        held.method_7934(1);
        attacker.method_5673(class_1304.field_6173, item);
    }

    @Override
    public void onUserMoveInput(A attacker, MoveInputType type, boolean pressed, boolean moveInitiated) {
        if (type == MoveInputType.TOSS && !pressed && getDuration() - attacker.getMoveStun() >= minCharge) {
            attacker.tryFollowUp(MoveClass.TOSS, MoveClass.TOSS);
        }
    }

    @Override
    public Set<class_1309> perform(A attacker, class_1309 user) {
        attacker.tryFollowUp(MoveClass.TOSS, MoveClass.TOSS);
        return Set.of();
    }

    @Override
    protected TossChargeMove<A> getThis() {
        return this;
    }

    @Override
    public TossChargeMove<A> copy() {
        return copyExtras(new TossChargeMove<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), minCharge));
    }
}
