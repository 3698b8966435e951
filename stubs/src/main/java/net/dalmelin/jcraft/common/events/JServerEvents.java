// Stand-in for JCraft's server events: an FV revolver item entity is drawn to the nearest player; a hurt user's move is cancelled.
package net.dalmelin.jcraft.common.events;

import dev.architectury.event.EventResult;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;

public final class JServerEvents {
    private JServerEvents() {
    }

    public static EventResult entityLoad(class_1297 entity, boolean worldGenSpawned) {
        if (entity instanceof class_1542 item && item.method_6983().method_31574(JItemRegistry.FV_REVOLVER.get())) {
            entity.method_37908().entities().stream().filter(e -> e instanceof class_1657 && e.method_5805())
                    .min((a, b) -> Double.compare(a.method_19538().method_1025(entity.method_19538()), b.method_19538().method_1025(entity.method_19538())))
                    .ifPresent(player -> entity.method_18799(player.method_19538().method_1020(entity.method_19538()).method_1021(0.2)));
        }
        return EventResult.pass();
    }

    /** Damage that another entity deals to a user cancels its stand's move, unless the move has hyper armor. */
    public static void livingHurt(class_1309 entity, class_1282 source) {
        StandEntity<?, ?> stand = StandEntity.of(entity);
        if (stand != null && source.method_5529() != null && source.method_5529() != entity && stand.getCurrentMove() != null
                && !stand.getCurrentMove().hasHyperArmor()) {
            stand.cancelMove(true);
        }
    }
}
