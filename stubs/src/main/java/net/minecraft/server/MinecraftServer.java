// Stand-in for Minecraft's integrated server: one server world and its client mirror, the single player, commands and the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;

public class MinecraftServer {
    private static MinecraftServer instance;
    private final class_1937 world = new class_1937(this, false);
    private final class_1937 clientWorld = new class_1937(this, true);
    private final class_2170 commandManager = new class_2170();
    private final class_3222 player;
    /** Run once a tick after the entities, for the mods' per-tick work. */
    public final List<Runnable> tickListeners = new ArrayList<>();
    private int timeStopTicks;
    private final Set<class_1297> timeStopExempt = new HashSet<>();

    public MinecraftServer() {
        instance = this;
        player = new class_3222(world);
        world.method_8649(player);
        syncClient();
    }

    public static MinecraftServer get() {
        return instance;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_1937 world() {
        return world;
    }

    public class_1937 clientWorld() {
        return clientWorld;
    }

    public class_3222 player() {
        return player;
    }

    /** Every entity but the exempt ones stays still for the given ticks. */
    public void stopTime(int ticks, Set<class_1297> exempt) {
        timeStopTicks = ticks;
        timeStopExempt.clear();
        timeStopExempt.addAll(exempt);
        MinecraftServerLog.log("time stopped for " + ticks + " ticks");
    }

    public void tick() {
        boolean stopped = timeStopTicks > 0;
        for (class_1297 e : List.copyOf(world.entities())) {
            if (!e.method_31481() && (!stopped || timeStopExempt.contains(e))) e.method_5773();
            if (e.method_23318() < -64) e.method_31472();
        }
        if (stopped && --timeStopTicks == 0) MinecraftServerLog.log("time resumed");
        tickListeners.forEach(Runnable::run);
        world.entities().removeIf(class_1297::method_31481);
        // Client copies are refreshed by copying fields straight from the server entities after
        // each tick, whereas Minecraft's integrated server sends packets to its client over a
        // local connection.
        syncClient();
        for (class_1297 e : List.copyOf(clientWorld.entities())) e.method_5773();
    }

    /** Gives every server entity a client copy made by its type's factory and copies its synced data over. */
    private void syncClient() {
        clientWorld.entities().removeIf(c -> world.method_8469(c.method_5628()) == null);
        for (class_1297 e : world.entities()) {
            class_1297 c = clientWorld.method_8469(e.method_5628());
            if (c == null) {
                c = e.method_5864().method_5883(clientWorld);
                c.method_5838(e.method_5628());
                c.method_5826(e.method_5667());
                clientWorld.entities().add(c);
            }
            c.method_33574(e.method_19538());
            c.method_36456(e.method_36454());
            c.method_36457(e.method_36455());
            c.method_5660(e.method_5715());
            e.method_5841().copyTo(c.method_5841());
            if (e instanceof class_1309 living && c instanceof class_1309 copy) {
                copy.method_5673(class_1304.field_6173, living.method_6047());
                copy.method_5673(class_1304.field_6171, living.method_6079());
                copy.method_6033(living.method_6032());
            }
            if (e instanceof class_1657 player && c instanceof class_1657 copy) copy.setGameMode(player.gameMode());
        }
        class_310.method_1551().field_1724 = (class_746) clientWorld.method_8469(player.method_5628());
    }
}
