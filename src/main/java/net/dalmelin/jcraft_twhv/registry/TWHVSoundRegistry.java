/*
 * Declares thirteen sound events for the stand, each keyed by twhvId of its name and added to the
 * deferred sound register. The helper builds each event eagerly, so registration only hands back
 * an object that already exists.
 */
package net.dalmelin.jcraft_twhv.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public interface TWHVSoundRegistry {
    DeferredRegister<class_3414> SOUND_REGISTRY =
            DeferredRegister.create(JCraftTWHV.MOD_ID, class_7924.field_41225);

    RegistrySupplier<class_3414> SUMMON = register("twhv_summon");
    RegistrySupplier<class_3414> DESUMMON = register("twhv_desummon");
    RegistrySupplier<class_3414> BARRAGE = register("twhv_barrage");
    RegistrySupplier<class_3414> BARRAGE_FOLLOWUP = register("twhv_barrage_followup");
    RegistrySupplier<class_3414> CHOP = register("twhv_chop");
    RegistrySupplier<class_3414> CHOP_HIT = register("twhv_chop_hit");
    RegistrySupplier<class_3414> KNIFE_SLICE = register("twhv_knife_slice");
    RegistrySupplier<class_3414> KNIFE_SLICE_HIT = register("twhv_knife_slice_hit");
    RegistrySupplier<class_3414> KNIFE_THROW = register("twhv_knife_throw");
    RegistrySupplier<class_3414> DONUT = register("twhv_donut");
    RegistrySupplier<class_3414> DONUT_HIT = register("twhv_donut_hit");
    RegistrySupplier<class_3414> THROW_WIRE = register("twhv_throw_wire");
    RegistrySupplier<class_3414> TIMESTOP = register("twhv_timestop");

    private static RegistrySupplier<class_3414> register(String name) {
        // The event is built from the same id used as its registry key, so the two always agree;
        // building it here means the supplier returns one object rather than a new event per call.
        class_3414 event = class_3414.method_47908(JCraftTWHV.twhvId(name));
        return SOUND_REGISTRY.register(JCraftTWHV.twhvId(name), () -> event);
    }
}
