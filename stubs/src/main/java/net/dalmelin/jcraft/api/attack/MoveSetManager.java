// Stand-in for JCraft's MoveSetManager: creates move sets and finds them by stand type.
package net.dalmelin.jcraft.api.attack;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.util.StandAnimationState;

public final class MoveSetManager {
    private static final Map<Supplier<StandType>, MoveSet<?, ?>> SETS = new HashMap<>();

    private MoveSetManager() {
    }

    public static <E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> MoveSet<E, S> create(
            Supplier<StandType> type, Consumer<MoveMap<E, S>> registrar, Class<S> stateClass) {
        MoveSet<E, S> set = new MoveSet<>(registrar);
        SETS.put(type, set);
        return set;
    }

    public static MoveSet<?, ?> get(StandType type) {
        for (Map.Entry<Supplier<StandType>, MoveSet<?, ?>> e : SETS.entrySet()) {
            if (e.getKey().get() == type) return e.getValue();
        }
        return null;
    }
}
