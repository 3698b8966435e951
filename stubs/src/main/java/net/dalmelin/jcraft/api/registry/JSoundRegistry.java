// Stand-in for JCraft's sound registry: the JCraft sounds the add-on plays.
package net.dalmelin.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public interface JSoundRegistry {
    DeferredRegister<class_3414> SOUND_REGISTRY = DeferredRegister.create("jcraft", class_7924.field_41225);

    RegistrySupplier<class_3414> IMPACT_1 = register("impact_1");
    RegistrySupplier<class_3414> MATCHBOX_USE = register("matchbox_use");
    RegistrySupplier<class_3414> GAS_CAN_TOSS = register("gas_can_toss");
    RegistrySupplier<class_3414> TIME_SKIP = register("time_skip");
    RegistrySupplier<class_3414> REVOLVER_FIRE = register("revolver_fire");
    RegistrySupplier<class_3414> D4C_THROW = register("d4c_throw");

    private static RegistrySupplier<class_3414> register(String name) {
        return SOUND_REGISTRY.register(JCraft.id(name), () -> class_3414.method_47908(JCraft.id(name)));
    }
}
