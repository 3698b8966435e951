// Stand-in for JCraft's JRegistries: the keys of its move-type and stand-type registries.
package net.dalmelin.jcraft.api;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.stand.StandType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class JRegistries {
    public static final class_5321<class_2378<MoveType<?>>> MOVE_TYPE_REGISTRY_KEY = class_5321.method_29180(new class_2960("jcraft", "move_type"));
    public static final class_5321<class_2378<StandType>> STAND_TYPE_REGISTRY_KEY = class_5321.method_29180(new class_2960("jcraft", "stand_type"));

    private JRegistries() {
    }
}
