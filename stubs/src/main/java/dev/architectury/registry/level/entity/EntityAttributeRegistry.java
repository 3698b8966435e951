// Stand-in for Architectury's EntityAttributeRegistry: sets an entity type's default attributes.
package dev.architectury.registry.level.entity;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.server.MinecraftServerLog;

public final class EntityAttributeRegistry {
    private EntityAttributeRegistry() {
    }

    public static void register(Supplier<? extends class_1299<? extends class_1309>> type, Supplier<class_5132.class_5133> attributes) {
        // Applied at once here; Architectury on Forge defers it to an event.
        class_5132.DEFAULTS.put(type.get(), attributes.get().method_28412());
        MinecraftServerLog.log("registered attributes " + type.get());
    }
}
