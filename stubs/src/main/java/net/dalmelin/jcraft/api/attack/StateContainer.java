// Stand-in for JCraft's StateContainer: the stand state a move hands on.
package net.dalmelin.jcraft.api.attack;

public record StateContainer<S>(S state) {
    public static <S> StateContainer<S> of(S state) {
        return new StateContainer<>(state);
    }
}
