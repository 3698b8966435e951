// Stand-in for JCraft's StandAnimationState: a stand state that plays its animation.
package net.dalmelin.jcraft.common.util;

public interface StandAnimationState<A> {
    void playAnimation(A attacker);
}
