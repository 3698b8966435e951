// Stand-in for JCraft's boolean config option.
package net.dalmelin.jcraft.api.serverconfig;

import net.minecraft.class_2960;

public class BooleanOption extends ConfigOption {
    private boolean value;

    public BooleanOption(class_2960 id, class_2960 category, boolean defaultValue) {
        super(id, category);
        value = defaultValue;
        register();
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public boolean set(String text) {
        if (!text.equals("true") && !text.equals("false")) return false;
        value = Boolean.parseBoolean(text);
        return true;
    }
}
