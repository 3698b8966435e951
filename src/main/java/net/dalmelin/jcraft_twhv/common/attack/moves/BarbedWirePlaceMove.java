/*
 * Places a barbed wire entity by running a summon command on the server. The single spawn happens
 * either from activeTick, once the move stun counts down to the windup point, or from perform.
 * Both paths share the spawned flag, so the wire is placed at most once per use. The flag is
 * cleared on each initiation, and copyOnUse gives each use its own instance. A spawn attempt that
 * finds no server leaves the flag false, so the next tick tries again.
 */
package net.dalmelin.jcraft_twhv.common.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import lombok.NonNull;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft_twhv.common.entity.BarbedWireEntity;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.registry.TWHVMoveTypeRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public final class BarbedWirePlaceMove extends AbstractMove<BarbedWirePlaceMove, TheWorldHighVoltageEntity> {
    /**
     * Filled with x, y, z, the owner NBT key and the user's UUID. It is a format template, so
     * every %s must be given in this order.
     */
    private static final String SUMMON_COMMAND = "/summon jcraft:barbed_wire %s %s %s {%s:\"%s\"}";
    /**
     * True once a spawn attempt has succeeded or has been skipped on the client; reset in
     * onInitiate.
     */
    private boolean spawned;

    public BarbedWirePlaceMove(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
        ranged = true;
        copyOnUse = true;
    }

    @NotNull
    @Override
    public MoveType<BarbedWirePlaceMove> getMoveType() {
        return TWHVMoveTypeRegistry.TWHV_BARBED_WIRE.get().cast();
    }

    @Override
    public void onInitiate(TheWorldHighVoltageEntity attacker) {
        super.onInitiate(attacker);
        spawned = false;
    }

    @Override
    public void activeTick(TheWorldHighVoltageEntity attacker, int moveStun) {
        // Spawns only while a user exists, because the command is run as the user. Stun values at
        // or below the windup point count as reached.
        if (!spawned && moveStun <= getWindupPoint() && attacker.hasUser()) {
            spawned = spawnWire(attacker, attacker.getUserOrThrow());
        }
    }

    @Override
    public boolean shouldPerform(TheWorldHighVoltageEntity attacker, int moveStun) {
        // Always false; the spawn is driven by activeTick and perform, not by the base class's
        // perform trigger.
        return false;
    }

    @Override
    @NonNull
    public Set<class_1309> perform(TheWorldHighVoltageEntity attacker, class_1309 user) {
        // Guards against a second wire when activeTick has already spawned one during this use.
        if (!spawned) {
            spawned = spawnWire(attacker, user);
        }
        return Set.of();
    }

    public void setSpawned(boolean spawned) {
        this.spawned = spawned;
    }

    public static boolean spawnWire(TheWorldHighVoltageEntity attacker, class_1309 user) {
        class_1937 world = attacker.method_37908();
        // On the client the method reports success without summoning, so a client-side move stops
        // retrying; only the server places the wire.
        if (world.field_9236) {
            return true;
        }

        MinecraftServer server = world.method_8503();
        // A missing server returns false, which leaves spawned false so the caller retries on a
        // later tick.
        if (server == null) {
            return false;
        }

        class_243 standPos = attacker.method_19538();
        class_243 userPos = user.method_19538();
        // Runs as the user's command source with permission level 4, so the summon does not depend
        // on the user's own permissions.
        server.method_3734().method_44252(
                user.method_5671().method_9206(4).method_9217(),
                SUMMON_COMMAND.formatted(
                        Double.toString(standPos.field_1352),
                        Double.toString(userPos.field_1351),
                        Double.toString(standPos.field_1350),
                        BarbedWireEntity.OWNER_NBT,
                        user.method_5667()
                )
        );
        return true;
    }

    @Override
    @NonNull
    protected BarbedWirePlaceMove getThis() {
        return this;
    }

    @Override
    @NonNull
    public BarbedWirePlaceMove copy() {
        // Rebuilds from the same four timing values; copyExtras carries over the remaining shared
        // settings.
        return copyExtras(new BarbedWirePlaceMove(getCooldown(), getWindup(), getDuration(), getMoveDistance()));
    }

    public static final class Type extends AbstractMove.Type<BarbedWirePlaceMove> {
        public static final BarbedWirePlaceMove.Type INSTANCE = new BarbedWirePlaceMove.Type();

        @Override
        @NotNull
        protected App<RecordCodecBuilder.Mu<BarbedWirePlaceMove>, BarbedWirePlaceMove> buildCodec(RecordCodecBuilder.Instance<BarbedWirePlaceMove> instance) {
            // Decodes only the base fields, and feeds them to the four-argument constructor.
            return baseDefault(instance, BarbedWirePlaceMove::new);
        }
    }
}
