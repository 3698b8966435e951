/*
 * Runs a wire entity that is either placed in position or thrown toward a target point. It then
 * stays for a fixed lifetime, slowing and damaging the living targets that move across it, and
 * finally plays a death animation and removes itself. placeAt and throwTo set the starting phase,
 * and each tick runs one of three branches: dying, thrown or landed. While it is landed,
 * damageMovingTargets keeps each target's last position and its carried horizontal distance in two
 * maps keyed by UUID. The owner's UUID is skipped for slowing and damage and is the only state
 * written to NBT.
 */
package net.dalmelin.jcraft_twhv.common.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.NonNull;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;

public class BarbedWireEntity extends class_1297 {
    public static final String OWNER_NBT = "TWHVOwner";

    /**
     * 600 ticks, counted only on landed server ticks.
     */
    private static final int LIFETIME_TICKS = 20 * 30;
    private static final int DEATH_TICKS = 20;
    private static final int SLOWNESS_TICKS = 12;
    private static final int STEP_RETURN_TICKS = 6;
    private static final float DAMAGE = 3.5f;
    private static final double DAMAGE_DISTANCE = 0.5d;
    /**
     * 5/16 = 0.3125 is added to every side of the entity's box when searching for targets.
     */
    private static final double DAMAGE_BOX_EXPANSION = 5.0d / 16.0d;
    private static final double THROW_SPEED = 1.2d;

    private static final AzCommand IDLE_ANIMATION =
            AzCommand.create("base_controller", "animation.barbed_wire.idle", AzPlayBehaviors.LOOP);
    private static final AzCommand STEP_ANIMATION =
            AzCommand.create("base_controller", "animation.barbed_wire.step", AzPlayBehaviors.PLAY_ONCE);
    private static final AzCommand DEATH_ANIMATION =
            AzCommand.create("base_controller", "animation.barbed_wire.death", AzPlayBehaviors.PLAY_ONCE);

    /**
     * Both maps hold only the targets found in the box on the latest landed server tick.
     */
    private final Map<UUID, class_243> lastTargetPositions = new HashMap<>();
    private final Map<UUID, Double> targetMoveDistances = new HashMap<>();

    private boolean idleStarted;
    /**
     * Starts true, so an entity that is neither placed nor thrown behaves as landed.
     */
    private boolean landed = true;
    private int landedTicks;
    private int deathTicks;
    private int stepReturnTicks;
    private boolean dying;
    /**
     * Non-null only during a throw; landAt sets it back to null.
     */
    private class_243 targetPos;
    private UUID ownerUuid;

    public BarbedWireEntity(class_1937 world) {
        super(TWHVEntityTypeRegistry.BARBED_WIRE.get(), world);
        method_5875(true);
        this.field_5960 = true;
    }

    public void placeAt(class_243 pos) {
        method_33574(pos);
        method_18799(class_243.field_1353);
        this.field_5960 = true;
        this.landed = true;
        this.landedTicks = 0;
        this.idleStarted = false;
    }

    /**
     * The velocity is set at once to length 1.2 toward the target, before any tick has moved the
     * entity.
     */
    public void throwTo(class_243 start, class_243 target) {
        method_33574(start);
        this.targetPos = target;
        this.landed = false;
        this.landedTicks = 0;
        this.idleStarted = false;
        this.field_5960 = true;
        updateThrowVelocity();
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    /**
     * Three phases: dying, thrown and landed. Movement, damage, animations and removal happen only
     * on the server. On the client only the parent tick and velocity handling run.
     */
    @Override
    public void method_5773() {
        if (dying) {
            super.method_5773();
            method_18799(class_243.field_1353);
            field_5960 = true;
            // Removal happens on the server at the 20th dying tick; the client keeps running the
            // parent tick with zero velocity.
            if (!method_37908().field_9236 && ++deathTicks >= DEATH_TICKS) {
                method_31472();
            }
            return;
        }

        if (!landed) {
            // On the server, tickThrown moves the entity before the parent tick; on the client
            // only the parent tick runs.
            if (!method_37908().field_9236) {
                tickThrown();
            }
            super.method_5773();
            // field_5960 is set again on every path through this tick, so it is true when the tick
            // ends whatever the parent tick did.
            field_5960 = true;
            return;
        }

        super.method_5773();
        method_18799(class_243.field_1353);
        field_5960 = true;
        if (method_37908().field_9236) {
            return;
        }

        // Post-increment: the first landed tick compares 0, so death starts on the 601st landed
        // server tick, and that tick deals no damage.
        if (landedTicks++ >= LIFETIME_TICKS) {
            startDeath();
            return;
        }

        // Sent on the first landed tick after placeAt, throwTo or landAt, since each of these
        // resets idleStarted.
        if (!idleStarted) {
            IDLE_ANIMATION.sendForEntity(this);
            idleStarted = true;
        }

        // Each damaging tick restarts the step animation and the 6-tick countdown, so idle is sent
        // again only after 6 straight ticks without damage.
        boolean damaged = damageMovingTargets();
        if (damaged) {
            STEP_ANIMATION.sendForEntity(this);
            stepReturnTicks = STEP_RETURN_TICKS;
        } else if (stepReturnTicks > 0 && --stepReturnTicks == 0) {
            IDLE_ANIMATION.sendForEntity(this);
        }
    }

    private void startDeath() {
        if (dying) {
            return;
        }
        dying = true;
        deathTicks = 0;
        method_18799(class_243.field_1353);
        DEATH_ANIMATION.sendForEntity(this);
    }

    private void tickThrown() {
        // A throw with no target lands where the entity stands.
        if (targetPos == null) {
            landAt(method_19538());
            return;
        }

        class_243 remaining = targetPos.method_1020(method_19538());
        // Compares the squared length with 1.2 × 1.2 = 1.44 to avoid a square root. Example: from
        // 3 blocks away the entity moves to 1.8, then to 0.6, and on the third tick snaps onto the
        // target.
        if (remaining.method_1027() <= THROW_SPEED * THROW_SPEED) {
            landAt(targetPos);
            return;
        }

        // Both the velocity and the position are set, so the server moves the entity 1.2 per tick
        // itself.
        class_243 velocity = remaining.method_1029().method_1021(THROW_SPEED);
        method_18799(velocity);
        method_33574(method_19538().method_1019(velocity));
    }

    private void updateThrowVelocity() {
        if (targetPos == null) {
            method_18799(class_243.field_1353);
            return;
        }
        method_18799(targetPos.method_1020(method_19538()).method_1029().method_1021(THROW_SPEED));
    }

    /**
     * Clearing both maps means each target's first landed tick only records its position.
     */
    private void landAt(class_243 pos) {
        method_33574(pos);
        method_18799(class_243.field_1353);
        targetPos = null;
        landed = true;
        landedTicks = 0;
        idleStarted = false;
        field_5960 = true;
        lastTargetPositions.clear();
        targetMoveDistances.clear();
    }

    // Slows everything standing on the wire and deals damage for every DAMAGE_DISTANCE moved horizontally.
    private boolean damageMovingTargets() {
        boolean damaged = false;
        class_238 box = method_5829().method_1014(DAMAGE_BOX_EXPANSION);
        Set<UUID> seenThisTick = new HashSet<>();

        // Takes only living, non-spectator entities other than this one; each passes through
        // JUtils.getUserIfStand, and the returned entity is the one checked, slowed and damaged.
        for (class_1297 entity : method_37908().method_8333(this, box, e -> e instanceof class_1309 && !e.method_7325())) {
            class_1309 target = JUtils.getUserIfStand((class_1309) entity);
            if (target == null || !target.method_5805()) {
                continue;
            }

            UUID id = target.method_5667();
            // Skips the owner, and any target already handled this tick, so two found entities
            // that resolve to the same target count only once.
            if (id.equals(ownerUuid) || !seenThisTick.add(id)) {
                continue;
            }

            // 12 ticks at amplifier 1, renewed on each tick the target stays in the box.
            target.method_6092(new class_1293(class_1294.field_5909, SLOWNESS_TICKS, 1, true, false, true));

            class_243 currentPos = target.method_19538();
            class_243 lastPos = lastTargetPositions.put(id, currentPos);
            // On a target's first tick in the box only its position is recorded, so entering the
            // box deals no damage that tick.
            if (lastPos == null) {
                continue;
            }

            double dx = currentPos.field_1352 - lastPos.field_1352;
            double dz = currentPos.field_1350 - lastPos.field_1350;
            // Horizontal distance only; vertical movement adds nothing.
            double moved = Math.sqrt(dx * dx + dz * dz);
            // Movement of 0.0001 or less counts as standing still and leaves the carried distance
            // as it was.
            if (moved <= 1.0E-4d) {
                continue;
            }

            double accumulated = targetMoveDistances.getOrDefault(id, 0.0d) + moved;
            // Example: 0.1 carried over plus 1.2 moved gives 1.3. That deals two hits of 3.5 and
            // carries 0.3 forward. Hits stop early if the target dies or a hit is rejected, and the
            // remainder is still kept.
            while (accumulated >= DAMAGE_DISTANCE && target.method_5805()
                    && target.method_5643(method_37908().method_48963().method_48830(), DAMAGE)) {
                accumulated -= DAMAGE_DISTANCE;
                damaged = true;
            }
            targetMoveDistances.put(id, accumulated);
        }

        // Targets not found this tick are forgotten, so a target that leaves and comes back starts
        // over with nothing carried.
        lastTargetPositions.keySet().removeIf(id -> !seenThisTick.contains(id));
        targetMoveDistances.keySet().removeIf(id -> !seenThisTick.contains(id));
        return damaged;
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public boolean method_5655() {
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_5643(@NonNull class_1282 source, float amount) {
        return false;
    }

    @Override
    protected void method_5749(@NonNull class_2487 nbt) {
        // A missing key leaves ownerUuid unchanged, and a malformed string sets it to null.
        if (nbt.method_10545(OWNER_NBT)) {
            try {
                ownerUuid = UUID.fromString(nbt.method_10558(OWNER_NBT));
            } catch (IllegalArgumentException ignored) {
                ownerUuid = null;
            }
        }
    }

    @Override
    protected void method_5652(@NonNull class_2487 nbt) {
        // Only the owner is written here; the phase, the timers and targetPos are not.
        if (ownerUuid != null) {
            nbt.method_10582(OWNER_NBT, ownerUuid.toString());
        }
    }
}
