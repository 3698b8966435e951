// Stand-in for JCraft's MoveSet: a stand type's shared move map and its default moves.
package net.dalmelin.jcraft.api.attack;

import java.util.function.Consumer;

import lombok.Getter;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.StandAnimationState;

public class MoveSet<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> {
    private final Consumer<MoveMap<E, S>> registrar;
    @Getter
    private final MoveMap<E, S> moveMap = new MoveMap<>();

    MoveSet(Consumer<MoveMap<E, S>> registrar) {
        this.registrar = registrar;
    }

    /** The default moves, freshly registered. */
    public MoveMap<E, S> save() {
        MoveMap<E, S> defaults = new MoveMap<>();
        registrar.accept(defaults);
        return defaults;
    }
}
