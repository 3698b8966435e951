// Stand-in for Minecraft's World: entities, blocks as a map (air where absent), raycasts, sounds; a server or a client side.
package net.minecraft;

import net.minecraft.server.MinecraftServerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.dalmelin.jcraft.common.events.JServerEvents;
import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();

    public class_1937(MinecraftServer server, boolean client) {
        this.server = server;
        this.field_9236 = client;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public List<class_1297> entities() {
        return entities;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) {
            if (e.method_5628() == id) return e;
        }
        return null;
    }

    public boolean method_8649(class_1297 entity) {
        // Never refuses an entity, even one already listed; Minecraft rejects a second entity with
        // the same UUID.
        entities.add(entity);
        if (!field_9236) {
            MinecraftServerLog.log("spawned " + entity + " at " + entity.method_19538());
            JServerEvents.entityLoad(entity, false);
        }
        return true;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored; Minecraft uses them to decide on neighbor updates and client
        // syncing.
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!field_9236) MinecraftServerLog.log("block " + pos + " -> " + state);
        return true;
    }

    /** Steps along the segment; the first block that is not air or replaceable is hit. */
    public class_3965 method_17742(class_3959 ctx) {
        // Samples every sixteenth of a block, ignoring shape and fluid modes; Minecraft walks
        // block cells and tests exact shapes.
        class_243 d = ctx.end.method_1020(ctx.start);
        int steps = (int) Math.ceil(d.method_1033() * 16) + 1;
        for (int i = 0; i <= steps; i++) {
            class_243 p = ctx.start.method_1019(d.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(p);
            if (!method_8320(pos).method_26164(class_3481.field_44471)) return new class_3965(p, pos, false);
        }
        return new class_3965(ctx.end, class_2338.method_49638(ctx.end), true);
    }

    /** The nearest matching entity on the segment (its box grown by the margin) before the first block, else that block hit or a miss. */
    public class_239 raycastWithEntities(class_1297 except, class_243 from, class_243 to, double margin, Predicate<? super class_1297> predicate) {
        class_239 hit = method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, except));
        class_243 end = hit.method_17784();
        for (class_1297 e : method_8333(except, new class_238(from.field_1352, from.field_1351, from.field_1350, end.field_1352, end.field_1351, end.field_1350).method_1014(1), predicate)) {
            class_243 p = e.method_5829().method_1014(margin).firstHit(from, end);
            if (p != null && p.method_1025(from) < hit.method_17784().method_1025(from)) hit = new class_3966(e, p);
        }
        return hit;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Nothing is played or sent to clients; the server side only logs.
        if (!field_9236) MinecraftServerLog.log(String.format("sound %s at (%.2f, %.2f, %.2f)", sound.method_14833(), x, y, z));
    }

    public class_8109 method_48963() {
        return damageSources;
    }
}
