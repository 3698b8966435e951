// Stand-in for JCraft's server config: options registered under their ids, listed and set from the console.
package net.dalmelin.jcraft.common.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServerLog;

public final class JServerConfig {
    private static final Map<class_2960, ConfigOption> OPTIONS = new LinkedHashMap<>();

    private JServerConfig() {
    }

    public static void init() {
        MinecraftServerLog.log("JCraft server config loaded with " + OPTIONS.size() + " options");
    }

    public static void register(ConfigOption option) {
        if (OPTIONS.putIfAbsent(option.getId(), option) != null) {
            throw new IllegalStateException("Duplicate config option " + option.getId());
        }
        MinecraftServerLog.log("config option " + option);
    }

    public static Map<class_2960, ConfigOption> getOptions() {
        return OPTIONS;
    }
}
