/*
 * Shared base for the game tests: before each test it loads the platform and opens a new game,
 * then drives that game through console lines. run captures the log lines printed while its lines
 * execute. The other helpers either summon this add-on's stand or search captured lines by
 * substring. Subclasses pick the platform by overriding load().
 */
package net.dalmelin.jcraft_twhv;

import java.util.ArrayList;
import java.util.List;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.server.GameConsole;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.MinecraftServerLog;

import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the add-on once per JVM on its platform (Fabric here) and a new game for each test, driven by console lines.
 */
public abstract class GameTest {
    /**
     * Replaced by a new game before every test, so no state carries over through this field.
     */
    protected MinecraftServer server;

    /**
     * Overridden to start a different platform; it runs before every test, so it must tolerate
     * repeated calls.
     */
    protected void load() throws Exception {
        KnotClient.load();
    }

    @BeforeEach
    void newGame() throws Exception {
        load();
        server = GameConsole.newGame();
    }

    /** Runs the lines and returns what the game printed meanwhile. */
    protected List<String> run(String... lines) {
        // Remembers the log length first, so only lines printed after this point are returned.
        int from = MinecraftServerLog.LINES.size();
        for (String line : lines) {
            GameConsole.run(line);
        }
        // Returns a copy, so later log growth cannot change a list the caller still holds.
        return new ArrayList<>(MinecraftServerLog.LINES.subList(from, MinecraftServerLog.LINES.size()));
    }

    /**
     * Sets the stand type and summons it, then runs the caller's lines before looking the stand up
     * on the player; with summon toggled off by those lines, the cast would get null.
     */
    protected TheWorldHighVoltageEntity summon(String... more) {
        run("stand jcraft_twhv:the_world_high_voltage", "key summon");
        run(more);
        return (TheWorldHighVoltageEntity) StandEntity.of(server.player());
    }

    /**
     * Matches by substring anywhere in a line, so a short part can also match longer, unrelated
     * lines.
     */
    protected static boolean has(List<String> out, String part) {
        return out.stream().anyMatch(line -> line.contains(part));
    }

    protected static long count(List<String> out, String part) {
        return out.stream().filter(line -> line.contains(part)).count();
    }

    protected static void assertHas(List<String> out, String part) {
        // The failure message is built only on failure and lists every captured line.
        assertTrue(has(out, part), () -> "no \"" + part + "\" in " + String.join("\n", out));
    }
}
