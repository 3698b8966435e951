// Stand-in for Minecraft's DataTracker: an entity's synced values, copied to its client copy each tick.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    /**
     * Ignores owner and handler and makes a new key on each call, while Minecraft numbers each key
     * per entity class.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        return new class_2940<>();
    }

    public <T> void method_12784(class_2940<T> key, T value) {
        if (values.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate tracked data");
        }
        values.put(key, value);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        values.put(registered(key), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        return (T) values.get(registered(key));
    }

    private class_2940<?> registered(class_2940<?> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Unregistered tracked data");
        }
        return key;
    }

    public void copyTo(class_2945 other) {
        values.forEach((k, v) -> {
            if (other.values.containsKey(k)) other.values.put(k, v);
        });
    }
}
