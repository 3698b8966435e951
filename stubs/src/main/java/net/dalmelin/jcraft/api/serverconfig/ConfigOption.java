// Stand-in for JCraft's config option: an id and a category; registers itself in the server config.
package net.dalmelin.jcraft.api.serverconfig;

import net.dalmelin.jcraft.common.config.JServerConfig;
import net.minecraft.class_2960;

public abstract class ConfigOption {
    private final class_2960 id;
    private final class_2960 category;

    protected ConfigOption(class_2960 id, class_2960 category) {
        this.id = id;
        this.category = category;
    }

    protected void register() {
        JServerConfig.register(this);
    }

    public class_2960 getId() {
        return id;
    }

    public abstract Object getValue();

    /** Sets the value from text; false when the text is refused. */
    public abstract boolean set(String text);

    @Override
    public String toString() {
        return id + " = " + getValue() + " (" + category + ")";
    }
}
