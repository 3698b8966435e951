// Stand-in for JCraft's Attacks helpers: builds stand animation commands.
package net.dalmelin.jcraft.api;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

public final class Attacks {
    private Attacks() {
    }

    public static AzCommand createAnimationCommand(String controller, String animation, AzPlayBehaviors behavior) {
        return AzCommand.create(controller, animation, behavior);
    }

    public static AzCommand createAnimationCommand(String controller, String animation, AzPlayBehaviors behavior,
            float transitionIn, float speed, float transitionOut, float startTick, boolean reset) {
        // Stub ignores transitions, start tick and reset; only speed is kept.
        return new AzCommand(controller, animation, behavior, speed);
    }
}
