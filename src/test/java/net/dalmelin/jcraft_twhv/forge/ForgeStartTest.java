/*
 * Checks startup when loaded through ForgeGameTest's FMLLoader.load(). The stand type is
 * registered, the badge lands in jcraft:general and not in jcraft_additions:main (the reverse of
 * StartTest), the first listed pack is the add-on's texture-fix client pack at TOP with no data
 * pack from it, and the gauge is the HUD's final draw.
 */
package net.dalmelin.jcraft_twhv.forge;

import java.util.List;

import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServerLog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ForgeStartTest extends ForgeGameTest {
    @Test
    void forgeStartRegistersOnTheModBusAddsTheBadgeAndTheTexturePack() {
        assertTrue(MinecraftServerLog.LINES.contains("registered stand_type jcraft_twhv:the_world_high_voltage"));
        assertTrue(run("creative jcraft:general").contains("jcraft_twhv:presidental_badge"));
        assertEquals(List.of(), run("creative jcraft_additions:main"));
        List<String> packs = run("packs");
        assertEquals("client pack jcraft_twhv_addon/twhv_texture_fix \"TWHV Forge Texture Fix\" TOP", packs.get(0));
        assertTrue(packs.stream().noneMatch(p -> p.startsWith("data pack jcraft_twhv_addon")));
    }

    @Test
    void forgeClientStartRegistersRenderersAndTheOverlayAboveAll() {
        assertTrue(class_310.method_1551().rendererFactories.containsKey(TWHVEntityTypeRegistry.BARBED_WIRE.get()));
        assertTrue(class_310.method_1551().rendererFactories.containsKey(TWHVEntityTypeRegistry.THE_WORLD_HIGH_VOLTAGE.get()));
        summon("key special3", "tick 20");
        List<String> hud = run("hud");
        // Checking the last entry, not mere presence, requires the gauge to be drawn after every
        // other HUD layer; hud.toString() shows the whole list on failure.
        assertTrue(hud.get(hud.size() - 1).startsWith("blit jcraft:textures/gui/full_gauge.png at 139,169 uv 0.0,0.0 size 21x5"), hud.toString());
    }
}
