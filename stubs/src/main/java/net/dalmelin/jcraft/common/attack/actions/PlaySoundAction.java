// Stand-in for JCraft's PlaySoundAction: a move action that plays a sound at the stand.
package net.dalmelin.jcraft.common.attack.actions;

import java.util.function.Supplier;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_3414;

public record PlaySoundAction(Supplier<class_3414> sound) {
    public static PlaySoundAction playSound(Supplier<class_3414> sound) {
        return new PlaySoundAction(sound);
    }

    public void perform(StandEntity<?, ?> attacker) {
        attacker.playBoundSound(sound.get(), 1f, 1f);
    }
}
