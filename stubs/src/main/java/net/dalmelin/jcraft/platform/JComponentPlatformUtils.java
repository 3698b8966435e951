// Stand-in for JCraft's component access: cooldowns and misc data kept per living entity.
package net.dalmelin.jcraft.platform;

import java.util.Map;
import java.util.WeakHashMap;

import net.dalmelin.jcraft.api.component.living.CommonCooldownsComponent;
import net.minecraft.class_1309;

public final class JComponentPlatformUtils {
    private static final Map<class_1309, CommonCooldownsComponent> COOLDOWNS = new WeakHashMap<>();
    private static final Map<class_1309, MiscData> MISC = new WeakHashMap<>();

    private JComponentPlatformUtils() {
    }

    public static CommonCooldownsComponent getCooldowns(class_1309 entity) {
        return COOLDOWNS.computeIfAbsent(entity, e -> new CommonCooldownsComponent());
    }

    public static MiscData getMiscData(class_1309 entity) {
        return MISC.computeIfAbsent(entity, e -> new MiscData());
    }

    public static void tickCooldowns() {
        COOLDOWNS.values().forEach(CommonCooldownsComponent::tick);
    }

    /** Misc per-entity data: how often it was stabbed. */
    public static class MiscData {
        private int stabs;

        public void stab() {
            stabs++;
        }

        public int getStabs() {
            return stabs;
        }
    }
}
