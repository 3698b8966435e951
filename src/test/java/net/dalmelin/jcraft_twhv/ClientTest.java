/*
 * Client-side rendering and tooltip checks, driven through console lines that print what the
 * renderer and tooltip produced. Each assertion matches a printed line by substring, so the
 * expected text must match the printed form exactly, including three-decimal matrix entries.
 */
package net.dalmelin.jcraft_twhv;

import java.util.List;

import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ClientTest extends GameTest {
    /**
     * Prefix shared by every skin texture path; the skin's file name is appended together with
     * ".png".
     */
    private static final String TEXTURES = "jcraft_twhv:textures/entity/stands/the_world_high_voltage/";

    @Test
    void standRendererDrawsTheSkinsTextureAndHandItemsTurnedUnlessTheQuickdrawRevolverShows() {
        // Each entry is "skin number, expected texture name"; skins 0, 4 and -1 all expect the
        // default texture, while 1 and 3 expect their own.
        for (String skin : new String[]{"0 default", "1 skin1", "3 skin3", "4 default", "-1 default"}) {
            String[] s = skin.split(" ");
            run("stand jcraft_twhv:the_world_high_voltage " + s[0], "key summon", "tick 1");
            assertHas(run("render"), "model jcraft_twhv:geo/the_world_high_voltage.geo.json texture " + TEXTURES + s[1]
                    + ".png type entity_translucent(" + TEXTURES + s[1] + ".png)");
            // Toggling summon off before the next pass keeps each pass to a single freshly
            // summoned stand with the new skin.
            run("key summon", "tick 1");
        }
        // Sneaking special3 starts the grab, which puts the marked revolver (TWHVRevolver:1b, six
        // shots) in the stand's hand; this revolver is drawn with the rotated pose.
        summon("tick 1", "sneak on", "key special3", "tick 1");
        List<String> out = run("render");
        assertHas(out, "item 1 jcraft:fv_revolver {Shots:6,TWHVRevolver:1b} on right_hand pose depth 2 [1.000 0.000 0.000 | 0.000 0.342 -0.940 | 0.000 0.940 0.342]");
        // Exactly one "item " line means no other held item is drawn alongside the revolver.
        assertEquals(1, count(out, "item "));
        // A full 40-tick quickdraw charge and release follows, and one tick later no held item is
        // drawn at all.
        run("tick 40", "sneak off", "tick 100", "key special3", "tick 40", "key special3 up", "tick 1");
        assertFalse(has(run("render"), "item "));
    }

    @Test
    void barbedWireRendererScalesTheModelAndRestoresThePose() {
        run("/summon jcraft:barbed_wire 0 0 3", "tick 1");
        List<String> out = run("render");
        // The pose matrix shows the model scaled 1.2 sideways and 0.8 in height at depth 2.
        assertHas(out, "model jcraft_twhv:geo/barbed_wire.geo.json texture jcraft_twhv:textures/entity/projectiles/barbed_wire.png"
                + " type entity_cutout_no_cull(jcraft_twhv:textures/entity/projectiles/barbed_wire.png) animator barbed_wire pose depth 2 [1.200 0.000 0.000 | 0.000 0.800 0.000 | 0.000 0.000 1.200]");
        // After the model is drawn, the pose stack is back at depth 1 with the identity matrix, so
        // the scaling does not leak into later renders.
        assertHas(out, "pose after depth 1 [1.000 0.000 0.000 | 0.000 1.000 0.000 | 0.000 0.000 1.000]");
    }

    @Test
    void badgeTooltipShowsItsTwoLinesFirst() {
        List<String> out = run("tooltip jcraft_twhv:presidental_badge");
        // The full list is compared, so the order matters: name, description, then the evolution
        // line, with nothing extra.
        assertEquals(List.of("Presidental Badge", "A badge worn by a president.", "Evolves The World into The World High Voltage."), out);
    }
}
