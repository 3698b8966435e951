// Stand-in for JCraft's exclusive-stands saved data: the ids of the stands already in use.
package net.dalmelin.jcraft.common.saveddata;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;

import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class ExclusiveStandsData {
    @Getter
    private final Set<class_2960> usedStands = new HashSet<>();

    public ExclusiveStandsData(class_2487 compoundTag) {
        for (Object id : compoundTag.list("UsedStands")) {
            usedStands.add(new class_2960(String.valueOf(id)));
        }
    }
}
