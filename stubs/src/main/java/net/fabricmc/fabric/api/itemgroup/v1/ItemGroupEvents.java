// Stand-in for Fabric API's ItemGroupEvents: listeners that add entries to one item group.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, List<ModifyEntries>> LISTENERS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
        // Only stores the listener for modify to run; Fabric's Event also has an invoker and
        // phases.
        return listener -> LISTENERS.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    public static void modify(class_5321<class_1761> key, class_1761.class_7704 entries) {
        LISTENERS.getOrDefault(key, List.of()).forEach(listener -> listener.modifyEntries(entries::method_45421));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
