/*
 * Fabric entry point: runs the shared JCraftTWHV.init() first, then adds the presidental badge to
 * the existing item group keyed by JCraft additions' "main" id.
 */
package net.dalmelin.jcraft_twhv.fabric;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.registry.TWHVItemRegistry;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class JCraftTWHVFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        JCraftTWHV.init();

        class_5321<class_1761> additionsItems = class_5321.method_29179(
                class_7924.field_44688,
                JCraftTWHV.jcraftAdditionsId("main")
        );

        // The badge is fetched with get() inside the listener, so its supplier is resolved only
        // when the group's entries are built, not during onInitialize.
        ItemGroupEvents.modifyEntriesEvent(additionsItems).register(entries ->
                entries.method_45421(TWHVItemRegistry.PRESIDENTAL_BADGE.get())
        );
    }
}
