// Stand-in for JCraft's item registry: the FV revolver and the gas can.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.common.item.FVRevolverItem;
import net.minecraft.class_1792;
import net.minecraft.class_7924;

public interface JItemRegistry {
    DeferredRegister<class_1792> ITEM_REGISTRY = DeferredRegister.create("jcraft", class_7924.field_41197);

    RegistrySupplier<class_1792> FV_REVOLVER = ITEM_REGISTRY.register(JCraft.id("fv_revolver"), () -> new FVRevolverItem(new class_1792.class_1793()));
    RegistrySupplier<class_1792> GAS_CAN = ITEM_REGISTRY.register(JCraft.id("gas_can"), () -> new class_1792(new class_1792.class_1793()));
}
