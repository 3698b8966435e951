// Stand-in for JCraft's StandTypeUtil: reads and writes a stand type id in NBT.
package net.dalmelin.jcraft.api.stand;

import net.dalmelin.jcraft.api.JRegistries;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public final class StandTypeUtil {
    private StandTypeUtil() {
    }

    /** The registered stand type under the key, or null when there is none. */
    public static StandType readFromNBT(class_2487 nbt, String key) {
        return nbt.method_10573(key, 8) ? class_2378.of(JRegistries.STAND_TYPE_REGISTRY_KEY).method_10223(new class_2960(nbt.method_10558(key))) : null;
    }
}
