/*
 * Checks the quickdraw charge gauge on the HUD: nothing before a stand exists, nothing while idle,
 * two tinted blits while charging, and nothing in spectator mode.
 */
package net.dalmelin.jcraft_twhv;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The quickdraw gauge on the HUD; the Forge test runs the same on Forge's overlay.
 */
public class QuickdrawHudTest extends GameTest {
    @Test
    void gaugeShowsTheChargeTintedOnlyWhileCharging() {
        assertEquals(List.of(), run("hud"));
        summon("tick 1");
        assertEquals(List.of(), run("hud"));
        run("key special3", "tick 10");
        String tint = " color [1.0, 0.82, 0.2, 1.0] shader class_5944[name=position_tex]";
        // Ten ticks into a charge that is full after 40 (as shown in RangedMovesTest), the full
        // bar is drawn 11 of 42 pixels wide, about a quarter, over the empty bar at the same spot.
        assertEquals(List.of("blit jcraft:textures/gui/empty_gauge.png at 139,169 uv 0.0,0.0 size 42x5 of 42x5" + tint,
                "blit jcraft:textures/gui/full_gauge.png at 139,169 uv 0.0,0.0 size 11x5 of 42x5" + tint), run("hud"));
        // The tint must be set back to white after drawing, or it would color later HUD elements.
        assertArrayEquals(new float[]{1, 1, 1, 1}, RenderSystem.getShaderColor());
        server.player().setGameMode("spectator");
        run("tick 1");
        assertEquals(List.of(), run("hud"));
    }
}
