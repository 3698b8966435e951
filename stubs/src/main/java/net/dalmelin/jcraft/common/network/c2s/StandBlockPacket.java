// Stand-in for JCraft's stand-block packet: the block input reaching the server.
package net.dalmelin.jcraft.common.network.c2s;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_3222;

public final class StandBlockPacket {
    private static final Set<UUID> BLOCKING = new HashSet<>();

    private StandBlockPacket() {
    }

    public static boolean isBlocking(class_3222 player) {
        return BLOCKING.contains(player.method_5667());
    }

    public static void handle(class_3222 player, boolean blocking) {
        if (blocking) {
            BLOCKING.add(player.method_5667());
        } else {
            BLOCKING.remove(player.method_5667());
        }
        StandEntity<?, ?> stand = StandEntity.of(player);
        if (stand != null) {
            stand.wantToBlock = blocking;
            if (blocking) stand.tryBlock();
        }
    }
}
