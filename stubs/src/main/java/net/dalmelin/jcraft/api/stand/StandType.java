// Stand-in for JCraft's StandType: a stand id and the entity type it summons.
package net.dalmelin.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_2960;

public final class StandType {
    private final class_2960 id;
    private final Supplier<? extends class_1299<? extends StandEntity<?, ?>>> entityType;

    private StandType(class_2960 id, Supplier<? extends class_1299<? extends StandEntity<?, ?>>> entityType) {
        this.id = id;
        this.entityType = entityType;
    }

    public static <E extends StandEntity<?, ?>> StandType of(class_2960 id, Supplier<class_1299<E>> entityType) {
        return new StandType(id, entityType);
    }

    public class_2960 getId() {
        return id;
    }

    public class_1299<? extends StandEntity<?, ?>> getEntityType() {
        return entityType.get();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
