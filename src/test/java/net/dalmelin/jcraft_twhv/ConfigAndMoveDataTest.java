/*
 * Checks the add-on's live config options and the loading of move data from JSON into the stand's
 * shared move set. Both tests change global state (option values and the static MOVE_SET), so each
 * one restores it in a finally block; otherwise later tests would run with the changed values.
 */
package net.dalmelin.jcraft_twhv;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity.State;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ConfigAndMoveDataTest extends GameTest {
    @TempDir
    Path dir;

    @Test
    void optionsAreListedAndReadLiveAndAValueBelowTheMinimumIsRefused() {
        List<String> out = run("config");
        assertHas(out, "jcraft_twhv_addon:twhv_time_stop_duration = 80 (jcraft_twhv_addon:addons)");
        assertHas(out, "jcraft_twhv_addon:twhv_barrage_followup = true (jcraft_twhv_addon:addons)");
        assertHas(run("config jcraft_twhv_addon:twhv_time_stop_duration -1"), "refused");
        try {
            run("config jcraft_twhv_addon:twhv_time_stop_duration 40", "config jcraft_twhv_addon:twhv_barrage_followup false");
            // The 22 ticks cover the ultimate's windup, so the time stop starts there and the 40
            // option ticks count from that point.
            TheWorldHighVoltageEntity stand = summon("key ultimate", "tick 22");
            // With the option at 40, time is still stopped after 39 ticks and resumes on the 40th.
            assertFalse(has(run("tick 39"), "time resumed"));
            assertHas(run("tick 1"), "time resumed");
            run("tick 100", "key barrage", "tick 36", "key heavy");
            // With the follow-up option false, pressing heavy 36 ticks into the barrage leaves the
            // stand in BARRAGE instead of switching to the follow-up.
            assertEquals(State.BARRAGE, stand.getState());
        } finally {
            run("config jcraft_twhv_addon:twhv_time_stop_duration 80", "config jcraft_twhv_addon:twhv_barrage_followup true");
        }
    }

    @Test
    void movesDecodeByTypeIntoTheMoveSetAndAMissingFieldChangesNothing() throws Exception {
        TheWorldHighVoltageEntity stand = summon("tick 1");
        try {
            Path bad = Files.writeString(dir.resolve("bad.json"), "{\"special1\": {\"type\": \"jcraft:twhv_knife_throw\", \"windup\": 8, \"duration\": 16, \"knife_count\": 2}}");
            // The error names both the JSON key and the missing field; cooldown is required even
            // when every other field is present.
            assertHas(run("moveset " + bad), "moveset refused: special1: No key cooldown");
            // Keys are written out of order (special3 before special2), so moves are matched to
            // slots by key, not by position.
            Path file = Files.writeString(dir.resolve("moves.json"), "{"
                    + "\"special1\": {\"type\": \"jcraft:twhv_knife_throw\", \"cooldown\": 40, \"windup\": 8, \"duration\": 16, \"knife_count\": 2},"
                    + "\"special3\": {\"type\": \"jcraft:twhv_quickdraw\", \"cooldown\": 280, \"windup\": 0, \"duration\": 160},"
                    + "\"special2\": {\"type\": \"jcraft:twhv_barbed_wire\", \"cooldown\": 5, \"windup\": 20, \"duration\": 30}}");
            List<String> out = run("moveset " + file);
            assertHas(out, "moveset SPECIAL3 -> QuickdrawMove");
            // knife_count 2 gives exactly two knives within the 8-tick windup plus one tick.
            assertEquals(2, count(run("key special1", "tick 9"), "spawned jcraft:knife"));
            run("tick 60", "key special3", "tick 40", "key special3 up");
            // With this data, the same 40-tick hold that yields QUICKDRAW in the default move set
            // ends in QUICKDRAW_SLOW.
            assertEquals(State.QUICKDRAW_SLOW, stand.getState());
            // The grab carries a nested hit_move that is decoded by its own type, here a gas can
            // throw.
            Path grab = Files.writeString(dir.resolve("grab.json"), "{\"special3\": {\"type\": \"jcraft:twhv_grab\", \"cooldown\": 1, \"windup\": 12, \"duration\": 21,"
                    + " \"damage\": 0, \"stun\": 40, \"hitbox_size\": 2, \"grab_duration\": 25,"
                    + " \"hit_move\": {\"type\": \"jcraft:twhv_gas_can_throw\", \"cooldown\": 1, \"windup\": 1, \"duration\": 2}}}");
            assertHas(run("moveset " + grab), "moveset SPECIAL3 -> TWHVGrabAttack");
            // The 300 ticks let the earlier quickdraw and its cooldown run out, so the sneaking
            // special3 press is accepted and enters GRAB.
            assertFalse(has(run("tick 300", "sneak on", "key special3", "tick 1"), "refused"));
            assertEquals(State.GRAB, stand.getState());
        } finally {
            // Copies the move set's saved form back into its move map, undoing this test's loads
            // for the later tests that share the static MOVE_SET.
            TheWorldHighVoltageEntity.MOVE_SET.getMoveMap().copyFrom(TheWorldHighVoltageEntity.MOVE_SET.save());
        }
    }
}
