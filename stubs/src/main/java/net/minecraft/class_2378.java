// Stand-in for Minecraft's Registry: ids to values, one registry per key; a used id can't be registered twice.
package net.minecraft;

import net.minecraft.server.MinecraftServerLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = new HashMap<>();
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final class_5321<? extends class_2378<T>> key;

    private class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> of(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) REGISTRIES.computeIfAbsent(key, k -> new class_2378<>(key));
    }

    /**
     * Registries never freeze here, unlike Minecraft's after startup.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.method_29177());
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        MinecraftServerLog.log("registered " + registry.key.method_29177().method_12832() + " " + id);
        return value;
    }

    public T method_10223(class_2960 id) {
        // Null for an unknown id; Minecraft's item registry gives air.
        return byId.get(id);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public Map<class_2960, T> entries() {
        return byId;
    }
}
