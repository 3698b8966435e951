// Stand-in for JCraft's int config option: a value no lower than its minimum.
package net.dalmelin.jcraft.api.serverconfig;

import net.minecraft.class_2960;

public class IntOption extends ConfigOption {
    private final int min;
    private int value;

    public IntOption(class_2960 id, class_2960 category, int defaultValue, int min) {
        super(id, category);
        this.min = min;
        value = defaultValue;
        register();
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public boolean set(String text) {
        try {
            int parsed = Integer.parseInt(text);
            if (parsed < min) return false;
            value = parsed;
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
