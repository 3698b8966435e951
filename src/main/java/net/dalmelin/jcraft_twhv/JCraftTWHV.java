/*
 * Holds the mod's identifier namespaces and its startup sequence. The four id helpers build
 * resource identifiers in four namespaces. MOD_ID and REGISTRY_NAMESPACE are different strings, so
 * id and twhvId give different identifiers for the same path. init loads the config, then
 * registers each deferred registry, then registers entity attributes.
 */
package net.dalmelin.jcraft_twhv;

import net.dalmelin.jcraft_twhv.common.config.TWHVConfig;
import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.dalmelin.jcraft_twhv.registry.TWHVItemRegistry;
import net.dalmelin.jcraft_twhv.registry.TWHVMoveTypeRegistry;
import net.dalmelin.jcraft_twhv.registry.TWHVSoundRegistry;
import net.dalmelin.jcraft_twhv.registry.TWHVStandTypeRegistry;
import net.minecraft.class_2960;

public final class JCraftTWHV {
    public static final String MOD_ID = "jcraft_twhv_addon";
    public static final String REGISTRY_NAMESPACE = "jcraft_twhv";

    private JCraftTWHV() {
    }

    /**
     * Builds an identifier in the MOD_ID namespace, e.g. id("x") gives "jcraft_twhv_addon:x".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    /**
     * Builds an identifier in the registry namespace, e.g. twhvId("x") gives "jcraft_twhv:x"; the
     * renderers load their model and texture paths through this one.
     */
    public static class_2960 twhvId(String path) {
        return new class_2960(REGISTRY_NAMESPACE, path);
    }

    public static class_2960 jcraftId(String path) {
        return new class_2960("jcraft", path);
    }

    public static class_2960 jcraftAdditionsId(String path) {
        return new class_2960("jcraft_additions", path);
    }

    /**
     * Runs once at startup: config first, then the registries in a fixed order.
     */
    public static void init() {
        TWHVConfig.init();

        TWHVSoundRegistry.SOUND_REGISTRY.register();
        TWHVItemRegistry.ITEM_REGISTRY.register();
        TWHVMoveTypeRegistry.MOVE_TYPE_REGISTRY.register();
        TWHVEntityTypeRegistry.ENTITY_TYPE_REGISTRY.register();
        TWHVStandTypeRegistry.STAND_TYPE_REGISTRY.register();

        // Called only after ENTITY_TYPE_REGISTRY has been registered on the line above, so
        // attribute setup runs against entity types that are already registered.
        TWHVEntityTypeRegistry.registerAttributes();
    }
}
