/*
 * Defines the deferred item register owned by this mod's id and its one entry, the presidental
 * badge, built by its supplier with settings method_7894(class_1814.field_8903) and
 * method_24359(). The private register helper keys each entry with JCraftTWHV.twhvId, so items
 * land in the twhv namespace.
 */
package net.dalmelin.jcraft_twhv.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.common.item.PresidentalBadgeItem;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_7924;

public interface TWHVItemRegistry {
    DeferredRegister<class_1792> ITEM_REGISTRY =
            DeferredRegister.create(JCraftTWHV.MOD_ID, class_7924.field_41197);

    RegistrySupplier<class_1792> PRESIDENTAL_BADGE = register(
            "presidental_badge",
            () -> new PresidentalBadgeItem(
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8903)
                            .method_24359()
            )
    );

    /**
     * Generic so a caller could keep an item subtype in the returned supplier; the item is
     * constructed only when the register runs the supplier.
     */
    private static <T extends class_1792> RegistrySupplier<T> register(String name, Supplier<T> supplier) {
        return ITEM_REGISTRY.register(
                JCraftTWHV.twhvId(name),
                supplier
        );
    }
}
