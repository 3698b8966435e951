// Stand-in for JCraft's JBlockBreaker: damage accumulates per block position and breaks the block at a whole one.
package net.dalmelin.jcraft.api.misc;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServerLog;

public final class JBlockBreaker {
    private static final Map<class_1937, Map<class_2338, Float>> BREAKAGE = new WeakHashMap<>();

    private JBlockBreaker() {
    }

    public static float calcBreakageForProjectile(class_1937 world, class_2338 pos, class_243 velocity, float multiplier) {
        return (float) velocity.method_1033() * multiplier;
    }

    public static void setBreakState(class_1937 world, class_1297 entity, class_2338 pos, float breakage, class_243 origin) {
        Map<class_2338, Float> damaged = BREAKAGE.computeIfAbsent(world, w -> new HashMap<>());
        float total = damaged.merge(pos, breakage, Float::sum);
        MinecraftServerLog.log(String.format("breakage %s %.2f", pos, total));
        if (total >= 1) {
            damaged.remove(pos);
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    public static float getBreakage(class_1937 world, class_2338 pos) {
        return BREAKAGE.getOrDefault(world, Map.of()).getOrDefault(pos, 0f);
    }
}
