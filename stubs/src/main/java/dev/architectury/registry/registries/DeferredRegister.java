// Stand-in for Architectury's DeferredRegister: collects entries and registers them into the game registry at once (on Forge, only with the mod's event bus known).
package dev.architectury.registry.registries;

import dev.architectury.platform.forge.EventBuses;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import lombok.Getter;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraftforge.fml.ModList;

public class DeferredRegister<T> {
    private final String modId;
    private final class_5321<? extends class_2378<T>> key;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modId, class_5321<? extends class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<? extends class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(class_2960 id, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(id, supplier);
        entries.add(entry);
        return entry;
    }

    public void register() {
        if (ModList.get() != null && EventBuses.getModEventBus(modId).isEmpty()) {
            throw new IllegalStateException("Can't get the mod event bus for mod " + modId);
        }
        // This stub puts every entry into the registry at once on either loader; on Forge,
        // Architectury hands them to the mod event bus, so they appear only when Forge fires its
        // registry event.
        class_2378<T> registry = class_2378.of(key);
        for (Entry<? extends T> entry : entries) {
            entry.register(registry);
        }
    }

    private static final class Entry<R> implements RegistrySupplier<R> {
        @Getter
        private final class_2960 id;
        private final Supplier<? extends R> supplier;
        private R value;

        private Entry(class_2960 id, Supplier<? extends R> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        @SuppressWarnings("unchecked")
        private void register(class_2378<?> registry) {
            value = class_2378.method_10230((class_2378<R>) registry, id, supplier.get());
        }

        @Override
        public R get() {
            if (value == null) throw new NullPointerException("Registry Object not present: " + id);
            return value;
        }
    }
}
