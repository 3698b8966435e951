// Stand-in for JCraft's SummonData: the sound a stand plays when summoned.
package net.dalmelin.jcraft.api.stand;

import java.util.function.Supplier;

import net.minecraft.class_3414;

public record SummonData(Supplier<class_3414> sound) {
    public static SummonData of(Supplier<class_3414> sound) {
        return new SummonData(sound);
    }
}
