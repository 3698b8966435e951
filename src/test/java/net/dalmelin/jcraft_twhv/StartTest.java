/*
 * Checks what starting the add-on through GameTest's own load() leaves behind. The first test
 * reads MinecraftServerLog.LINES, whose order is the order entries were logged, for config options
 * ahead of the first sound event, named registrations, exact counts and which creative tab holds
 * the badge. The second checks the renderer factories of class_310.method_1551() and, after a
 * summon, the gauge drawn on the HUD.
 */
package net.dalmelin.jcraft_twhv;

import java.util.List;

import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServerLog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends GameTest {
    @Test
    void fabricStartRegistersOptionsFirstThenEverything() {
        List<String> start = MinecraftServerLog.LINES;
        int options = start.indexOf("config option jcraft_twhv_addon:twhv_time_stop_duration = 80 (jcraft_twhv_addon:addons)");
        assertTrue(options >= 0);
        // indexOf gives -1 for a missing line, so this also fails when the summon sound was never
        // registered: with options at 3, 3 < -1 is false.
        assertTrue(options < start.indexOf("registered sound_event jcraft_twhv:twhv_summon"));
        assertTrue(start.contains("config option jcraft_twhv_addon:twhv_barrage_followup = true (jcraft_twhv_addon:addons)"));
        for (String line : List.of("sound_event jcraft_twhv:twhv_timestop", "item jcraft_twhv:presidental_badge", "move_type jcraft:twhv_grab",
                "entity_type jcraft_twhv:the_world_high_voltage", "entity_type jcraft:barbed_wire", "stand_type jcraft_twhv:the_world_high_voltage",
                "attributes jcraft_twhv:the_world_high_voltage")) {
            // Passing the entry as the message names the missing one when this fails.
            assertTrue(start.contains("registered " + line), line);
        }
        // Exact counts catch both a missing and a doubled registration under these prefixes.
        assertEquals(13, start.stream().filter(l -> l.startsWith("registered sound_event jcraft_twhv:")).count());
        assertEquals(6, start.stream().filter(l -> l.startsWith("registered move_type jcraft:twhv_")).count());
        assertEquals(List.of("jcraft_twhv:presidental_badge"), run("creative jcraft_additions:main"));
        assertFalse(run("creative jcraft:general").contains("jcraft_twhv:presidental_badge"));
    }

    @Test
    void fabricClientStartRegistersRenderersAndTheHudCallback() {
        assertTrue(class_310.method_1551().rendererFactories.containsKey(TWHVEntityTypeRegistry.THE_WORLD_HIGH_VOLTAGE.get()));
        assertTrue(class_310.method_1551().rendererFactories.containsKey(TWHVEntityTypeRegistry.BARBED_WIRE.get()));
        summon("key special3", "tick 20");
        assertHas(run("hud"), "blit jcraft:textures/gui/full_gauge.png at 139,169 uv 0.0,0.0 size 21x5");
    }
}
