/*
 * Forge entry point: the constructor hands the mod event bus to Architectury, runs the shared
 * JCraftTWHV.init(), then subscribes three listeners to that bus. One puts the Presidental Badge
 * into JCraft's general creative tab, and one offers a built-in pack, for client resources only,
 * read from the resourcepacks/twhv_texture_fix folder inside this mod's own file. The common setup
 * listener does nothing.
 */
package net.dalmelin.jcraft_twhv.forge;

import dev.architectury.platform.forge.EventBuses;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.registry.TWHVItemRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.locating.IModFile;
import net.minecraftforge.resource.PathPackResources;

@Mod(JCraftTWHV.MOD_ID)
public final class JCraftTWHVForge {
    private static final String TWHV_TEXTURE_FIX_PACK_ID = "jcraft_twhv_addon/twhv_texture_fix";
    /**
     * ROOT and FOLDER are passed as two path segments by openTextureFixPack, which gives
     * resourcepacks/twhv_texture_fix inside the mod file.
     */
    private static final String TWHV_TEXTURE_FIX_PACK_ROOT = "resourcepacks";
    private static final String TWHV_TEXTURE_FIX_PACK_FOLDER = "twhv_texture_fix";
    private static final Component TWHV_TEXTURE_FIX_TITLE = Component.m_237113_("TWHV Forge Texture Fix");

    @SuppressWarnings("removal")
    public JCraftTWHVForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The bus is handed to Architectury before JCraftTWHV.init() runs, so anything init sets
        // up through Architectury for this mod id can reach it.
        EventBuses.registerModEventBus(JCraftTWHV.MOD_ID, modBus);

        JCraftTWHV.init();

        // These go on the mod bus, not the game bus, because common setup, creative tab contents
        // and pack finders are all mod-bus events in Forge.
        modBus.addListener(this::onInitializeCommon);
        modBus.addListener(this::onBuildCreativeTabContents);
        modBus.addListener(this::onAddPackFinders);
    }

    private void onInitializeCommon(FMLCommonSetupEvent event) {
        // Nothing to do here
    }

    private void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // The key is rebuilt on each event; the event fires once per tab, and only the tab whose
        // key equals JCraft's general id gets the badge.
        ResourceKey<CreativeModeTab> jcraftItems = ResourceKey.m_135785_(Registries.f_279569_, JCraftTWHV.jcraftId("general"));
        if (jcraftItems.equals(event.getTabKey())) {
            // Add the Presidental Badge to JCraft-Items tab
            event.accept(TWHVItemRegistry.PRESIDENTAL_BADGE);
        }
    }

    private void onAddPackFinders(AddPackFindersEvent event) {
        // Server data packs are gathered through this same event, so any pack type other than
        // client resources is skipped.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) {
            return;
        }

        // The lambda runs whenever the pack repository scans, not now; if the mod file can't be
        // found at that point, no pack is offered.
        event.addRepositorySource(consumer -> {
            IModFileInfo modFileInfo = ModList.get().getModFileById(JCraftTWHV.MOD_ID);
            if (modFileInfo == null) {
                return;
            }

            IModFile modFile = modFileInfo.getFile();
            // Opening is deferred: the supplier is only called with the pack name when the pack's
            // resources are actually needed.
            Pack.ResourcesSupplier resources = packName ->
                openTextureFixPack(packName, modFile);
            // Listed at the top position so its textures win over packs below it; only a non-null
            // result is handed to the consumer.
            Pack pack = Pack.m_245429_(
                    TWHV_TEXTURE_FIX_PACK_ID,
                    TWHV_TEXTURE_FIX_TITLE,
                    true,
                    resources,
                    PackType.CLIENT_RESOURCES,
                    Pack.Position.TOP,
                    PackSource.f_10528_
            );

            if (pack != null) {
                consumer.accept(pack);
            }
        });
    }

    /**
     * Wraps the twhv_texture_fix folder of the mod file as pack resources under the given name,
     * with findResource resolving the two segments as a path within that file.
     */
    private static PackResources openTextureFixPack(String packName, IModFile modFile) {
        return new PathPackResources(
                packName,
                true,
                modFile.findResource(new String[]{
                        TWHV_TEXTURE_FIX_PACK_ROOT,
                        TWHV_TEXTURE_FIX_PACK_FOLDER
                })
        );
    }
}
