/*
 * Checks behaviour that reaches the add-on through its mixins: loading a saved world with older
 * stand ids, how dropped revolvers move, and which damaged items recipes accept. A world is loaded
 * from SNBT text written to a per-test temporary file.
 */
package net.dalmelin.jcraft_twhv;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1542;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs that reach the add-on through its mixins; the Forge test runs them on the Forge mixins.
 */
public class MixinJobsTest extends GameTest {
    @TempDir
    Path dir;

    /**
     * Overloads GameTest.load() with a different signature rather than overriding it, so platform
     * loading still happens before each test.
     */
    private List<String> load(String snbt) throws Exception {
        Path file = Files.writeString(dir.resolve("world.snbt"), snbt);
        return run("load " + file);
    }

    @Test
    void legacyStandIdsInASavedWorldLoadAsTheCurrentStand() throws Exception {
        // Both the jcraft: and twhv: forms of the stand id appear on entities, players and the
        // used-stands list, mixed with a zombie, an unknown jcraft:other and a numeric stand type.
        List<String> out = load("{Entities:[{id:\"jcraft:the_world_high_voltage\",Pos:[1.0d,0.0d,1.0d]},{id:\"twhv:the_world_high_voltage\"},"
                + "{id:\"minecraft:zombie\"},{id:\"jcraft:other\"}],Players:[{StandType:\"twhv:the_world_high_voltage\"},{StandType:\"jcraft:other\"},{StandType:3}],"
                + "ExclusiveStands:{UsedStands:[\"jcraft:the_world_high_voltage\",\"twhv:the_world_high_voltage\",\"jcraft:other\"]}}");
        // Two TWHV entities mean both legacy entity ids were mapped to the current stand.
        assertEquals(2, server.world().entities().stream().filter(e -> e instanceof TheWorldHighVoltageEntity).count());
        assertHas(out, "unknown entity jcraft:other");
        assertHas(out, "player stand jcraft_twhv:the_world_high_voltage, saved as jcraft_twhv:the_world_high_voltage");
        // Unknown ids and a non-string stand type load as no stand, but the saved value is still
        // reported as it was.
        assertHas(out, "player stand null, saved as jcraft:other");
        assertHas(out, "player stand null, saved as 3");
        assertEquals("jcraft_twhv:the_world_high_voltage", String.valueOf(JCraft.getStandType(server.player())));
        String used = out.stream().filter(l -> l.startsWith("used stands")).findFirst().orElseThrow();
        // Compared as a set because the two legacy spellings collapse into one id; the loaded list
        // then holds just two distinct names.
        assertEquals(Set.of("jcraft_twhv:the_world_high_voltage", "jcraft:other"), Set.of(used.replaceAll("used stands \\[|]", "").split(", ")));
    }

    @Test
    void aDroppedTwhvRevolverStaysWhereItFellAndAPlainOneIsDrawnIn() {
        run("/give jcraft:fv_revolver 1 {TWHVRevolver:1b}", "drop", "tick 5", "/give jcraft:fv_revolver 1", "drop", "tick 5");
        List<class_1297> items = server.world().entities().stream().filter(e -> e instanceof class_1542).toList();
        // The marked revolver stays exactly 2 blocks from the player after 5 ticks, so it was not
        // drawn in.
        assertEquals(2, items.get(0).method_19538().method_1022(server.player().method_19538()), 1e-6);
        // The unmarked revolver ends up within 1 block, so it was drawn toward the player.
        assertTrue(items.get(1).method_19538().method_1022(server.player().method_19538()) < 1);
    }

    @Test
    void recipesCountADamagedRevolverButNoOtherDamagedItem() {
        // The damaged revolver counts as one input, but the damaged gas can does not, so the x2
        // comes only from the undamaged stack of two.
        List<String> out = run("/give jcraft:fv_revolver 1 {Damage:5}", "/give jcraft:gas_can 1 {Damage:5}", "/give jcraft:gas_can 2", "recipes");
        assertHas(out, "recipe input jcraft:fv_revolver x1");
        assertHas(out, "recipe input jcraft:gas_can x2");
    }
}
