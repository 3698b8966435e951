// Stand-in for JCraft's MoveMap: a stand's moves by move class, with their states and variant states.
package net.dalmelin.jcraft.api.attack;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.StandAnimationState;

public class MoveMap<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> {
    private final Map<MoveClass, Entry<E, S>> entries = new EnumMap<>(MoveClass.class);

    public Entry<E, S> register(MoveClass moveClass, AbstractMove<?, ? super E> move, S state) {
        Entry<E, S> entry = new Entry<E, S>(move, state);
        entries.put(moveClass, entry);
        return entry;
    }

    public Entry<E, S> registerImmediate(MoveClass moveClass, AbstractMove<?, ? super E> move, S state) {
        return register(moveClass, move, state);
    }

    public Entry<E, S> get(MoveClass moveClass) {
        return entries.get(moveClass);
    }

    public Map<MoveClass, Entry<E, S>> entries() {
        return entries;
    }

    public void copyFrom(MoveMap<E, S> other) {
        entries.clear();
        other.entries.forEach((moveClass, entry) -> entries.put(moveClass, entry.copy()));
    }

    public List<AbstractMove<?, ? super E>> asMovesList() {
        List<AbstractMove<?, ? super E>> moves = new ArrayList<>();
        entries.values().forEach(entry -> moves.add(entry.move));
        return moves;
    }

    public static class Entry<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> {
        @Getter
        @Setter
        private AbstractMove<?, ? super E> move;
        @Getter
        private final S state;
        @Getter
        private S crouchingState;
        @Getter
        private S aerialState;
        @Getter
        private S followupState;

        Entry(AbstractMove<?, ? super E> move, S state) {
            this.move = move;
            this.state = state;
        }

        private Entry<E, S> copy() {
            Entry<E, S> copy = new Entry<E, S>(move, state);
            copy.crouchingState = crouchingState;
            copy.aerialState = aerialState;
            copy.followupState = followupState;
            return copy;
        }

        public Entry<E, S> withCrouchingVariant(S state) {
            crouchingState = state;
            return this;
        }

        public Entry<E, S> withAerialVariant(S state) {
            aerialState = state;
            return this;
        }

        public Entry<E, S> withFollowup(S state) {
            followupState = state;
            return this;
        }
    }
}
