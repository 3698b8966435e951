/*
 * Registers the stand type the_world_high_voltage into JCraft's stand type registry, pairing its
 * twhv id with the entity type supplier from TWHVEntityTypeRegistry. That id is the one
 * TWHVStandIdMigration rewrites legacy ids to.
 */
package net.dalmelin.jcraft_twhv.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.minecraft.class_1299;
import net.minecraft.class_2960;

public interface TWHVStandTypeRegistry {
    DeferredRegister<StandType> STAND_TYPE_REGISTRY = DeferredRegister.create(JCraftTWHV.MOD_ID, JRegistries.STAND_TYPE_REGISTRY_KEY);

    RegistrySupplier<StandType> THE_WORLD_HIGH_VOLTAGE = register("the_world_high_voltage", TWHVEntityTypeRegistry.THE_WORLD_HIGH_VOLTAGE);

    static <E extends StandEntity<?, ?>> RegistrySupplier<StandType> register(String name, Supplier<class_1299<E>> entityTypeSupplier) {
        final class_2960 id = JCraftTWHV.twhvId(name);
        // id is computed once and used both as the registry key and inside StandType.of, so the
        // two cannot differ; the entity type supplier is passed on unresolved.
        return STAND_TYPE_REGISTRY.register(id, () -> StandType.of(id, entityTypeSupplier));
    }
}
