// Stand-in for JCraft's cooldowns component: a living entity's move cooldowns, counted down each tick.
package net.dalmelin.jcraft.api.component.living;

import java.util.EnumMap;
import java.util.Map;

import net.dalmelin.jcraft.common.util.CooldownType;

public class CommonCooldownsComponent {
    private final Map<CooldownType, Integer> cooldowns = new EnumMap<>(CooldownType.class);

    public int getCooldown(CooldownType type) {
        return cooldowns.getOrDefault(type, 0);
    }

    public void setCooldown(CooldownType type, int ticks) {
        cooldowns.put(type, ticks);
    }

    public void tick() {
        cooldowns.replaceAll((type, ticks) -> Math.max(0, ticks - 1));
    }

    @Override
    public String toString() {
        return cooldowns.toString();
    }
}
