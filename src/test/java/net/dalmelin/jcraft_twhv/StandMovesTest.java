/*
 * Checks the stand's melee, time and utility moves, and the cooldown gate on every move class.
 * Tests summon the stand, then drive keys and ticks and read back the stand's state, move stun,
 * the player's position and cooldowns, and the printed log.
 */
package net.dalmelin.jcraft_twhv;

import java.util.List;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.CooldownType;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity.State;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StandMovesTest extends GameTest {
    /**
     * Takes the last entity in the world list, assuming the zombie just summoned was added last.
     */
    private class_1309 zombie(double z) {
        run("/summon minecraft:zombie 0 0 " + z);
        List<class_1297> all = server.world().entities();
        return (class_1309) all.get(all.size() - 1);
    }

    @Test
    void summonSpawnsTheStandWithItsSoundMovesAndClientSideAnimation() {
        List<String> out = run("stand jcraft_twhv:the_world_high_voltage", "key summon", "tick 5");
        TheWorldHighVoltageEntity stand = (TheWorldHighVoltageEntity) StandEntity.of(server.player());
        // One summon sound, and the summon animation only on the client, never from the server.
        assertEquals(1, count(out, "sound jcraft_twhv:twhv_summon"));
        assertEquals(1, count(out, "client animation animation.the_world_high_voltage.summon"));
        assertFalse(has(out, "server animation animation.the_world_high_voltage.summon"));
        // A freshly summoned stand has nine moves in its map and four aura colors.
        assertEquals(9, stand.getMoveMap().entries().size());
        assertEquals(4, stand.getAuraColors().length);
        assertEquals(-45f, stand.getRotationOffset());
        assertTrue(stand.method_19538().method_1022(server.player().method_19538()) < 2);
        run("key summon", "tick 1");
        assertNull(StandEntity.of(server.player()));
        // The summon that follows goes through JCraft.toggleSummon rather than the key, and
        // produces no summon sound in either tick checked.
        List<String> silent = run("tick 1");
        JCraft.toggleSummon(server.player(), true);
        assertFalse(has(silent, "twhv_summon") || has(run("tick 1"), "twhv_summon"));
    }

    @Test
    void lightHitsThenFollowsUpAndCrouchingThrowsMatches() {
        TheWorldHighVoltageEntity stand = summon();
        class_1309 target = zombie(2);
        // A light hit lands on the zombie at z 2 within 5 ticks.
        assertHas(run("key light", "tick 5"), "hurt minecraft:zombie#" + target.method_5628());
        // Two quick presses in a row move the stand into the light follow-up.
        run("key light", "key light");
        assertEquals(State.LIGHT_FOLLOWUP, stand.getState());
        List<String> out = run("tick 12", "sneak on", "key light", "tick 12");
        // Crouching turns the light attack into a throw of eight matches.
        assertEquals(8, count(out, "spawned jcraft:match"));
        assertHas(out, "sound jcraft:matchbox_use");
    }

    @Test
    void heavyLaunchesBarrageHitsRepeatedlyAndItsLastTicksTakeTheFollowup() {
        TheWorldHighVoltageEntity stand = summon();
        class_1309 target = zombie(2);
        run("key heavy", "tick 15");
        // The heavy hit launches the zombie upward.
        assertTrue(target.method_19538().field_1351 > 0);
        run("tick 15");
        class_1309 second = zombie(2);
        List<String> out = run("key barrage", "tick 30");
        assertHas(out, "sound jcraft_twhv:twhv_barrage");
        // The barrage hits the same zombie more than once.
        assertTrue(count(out, "hurt minecraft:zombie#" + second.method_5628()) > 1);
        run("tick 5");
        // A cooldown of 3 blocks the heavy press below, so the stand stays in BARRAGE; three ticks
        // later the press is taken as the follow-up.
        JComponentPlatformUtils.getCooldowns(server.player()).setCooldown(CooldownType.STAND_HEAVY, 3);
        run("key heavy");
        assertEquals(State.BARRAGE, stand.getState());
        out = run("tick 3", "key heavy");
        assertEquals(State.BARRAGE_FOLLOWUP, stand.getState());
        assertHas(out, "sound jcraft_twhv:twhv_barrage_followup");
        // The follow-up sets the heavy cooldown to 42.
        assertEquals(42, JComponentPlatformUtils.getCooldowns(server.player()).getCooldown(CooldownType.STAND_HEAVY));
    }

    @Test
    void timeStopFreezesOthersForTheOptionsTicksAndDropsTheHeightOffset() {
        TheWorldHighVoltageEntity stand = summon();
        class_1309 target = zombie(3);
        assertHas(run("key ultimate"), "sound jcraft_twhv:twhv_timestop");
        // The height offset is dropped as soon as the time stop starts.
        assertFalse(stand.shouldOffsetHeight());
        // 22 ticks of windup pass before the freeze begins.
        run("tick 22");
        target.method_18799(new class_243(0, 0, 1));
        run("tick 79");
        // With the default 80-tick option, the velocity given to the zombie moves it nowhere for
        // 79 ticks.
        assertEquals(3, target.method_19538().field_1350, 1e-6);
        run("tick 2");
        // Two ticks later, time has resumed and the zombie has moved on from z 3.
        assertTrue(target.method_19538().field_1350 > 3);
    }

    @Test
    void anOffensiveCancelOfTimeStopBeforeItsWindupPointIsNotOffensive() {
        TheWorldHighVoltageEntity stand = summon();
        class_1309 target = zombie(3);
        run("key ultimate", "tick 2");
        // A knife owned by the zombie hits the player during the ultimate's first ticks.
        assertHas(run("/summon jcraft:knife 0 1 3 {Owner:\"" + target.method_5667() + "\",Motion:[0.0d,0.0d,-1.0d]}", "tick 4"),
                "hurt minecraft:player");
        assertNull(stand.getCurrentMove());
        // The hit comes before the time stop's windup point, so the move is cancelled without move
        // stun.
        assertEquals(0, stand.getMoveStun());
        run("key light", "tick 1");
        server.player().method_5643(target.damageSources().method_48812(target), 1);
        // The same kind of hit during a light attack gives 10 ticks of move stun, for comparison.
        assertEquals(10, stand.getMoveStun());
    }

    @Test
    void timeSkipMovesTheUserAlongItsLookAndBackWhileSneaking() {
        summon();
        assertHas(run("key utility", "tick 1"), "sound jcraft:time_skip");
        // The skip moves the user 14 blocks forward along their look, from z 0 to z 14.
        assertEquals(14, server.player().method_19538().field_1350, 1e-6);
        JComponentPlatformUtils.getCooldowns(server.player()).setCooldown(CooldownType.UTILITY, 0);
        run("sneak on", "key utility", "tick 1");
        // Sneaking skips back by the same distance, to z 0.
        assertEquals(0, server.player().method_19538().field_1350, 1e-6);
    }

    @Test
    void tossChargesThenThrowsAndClearsTheHandOnceUnlessItIsATwhvRevolver() {
        TheWorldHighVoltageEntity stand = summon("/give jcraft:gas_can 1", "key toss", "tick 1");
        // The toss first charges with the held item in the stand's hand.
        assertEquals(State.ITEM_TOSS_CHARGE, stand.getState());
        assertEquals("1 jcraft:gas_can", stand.method_6047().toString());
        // After 20 ticks of charge the toss itself begins, and the item entity spawns on the next
        // tick.
        run("tick 20");
        assertEquals(State.ITEM_TOSS, stand.getState());
        assertHas(run("tick 1"), "spawned minecraft:item");
        run("tick 1");
        // The hand is emptied one tick after the throw.
        assertTrue(stand.method_6047().method_7960());
        assertTrue(server.world().entities().stream().anyMatch(e -> e instanceof class_1542));
        run("tick 80", "/give jcraft:fv_revolver 1 {TWHVRevolver:1b}", "key toss", "tick 25");
        // A TWHV revolver stays in the stand's hand after the same toss sequence.
        assertTrue(TheWorldHighVoltageEntity.isTWHVRevolver(stand.method_6047()));
    }

    @Test
    void blockInputBlocksUntilReleased() {
        TheWorldHighVoltageEntity stand = summon("key block", "tick 1");
        assertEquals(State.BLOCK, stand.getState());
        run("key block up", "tick 1");
        assertEquals(State.IDLE, stand.getState());
    }

    @Test
    void grabHoldsATwhvRevolverUsesItUpOnAMissAndHitsThreeTimesOnACatch() {
        TheWorldHighVoltageEntity stand = summon("sneak on", "key special3");
        // The grab puts a TWHV revolver in the stand's hand right away.
        assertTrue(TheWorldHighVoltageEntity.isTWHVRevolver(stand.method_6047()));
        run("tick 12");
        // A grab that catches nothing uses the revolver up, and the hand is empty after 12 ticks.
        assertTrue(stand.method_6047().method_7960());
        run("tick 150");
        class_1309 target = zombie(2);
        // With a zombie at z 2, the grab catches it and moves on to GRAB_HIT.
        run("key special3", "tick 12");
        assertEquals(State.GRAB_HIT, stand.getState());
        // Each pass ticks until move stun falls to 26, 17, then 11; for example, stun 30 means 4
        // ticks for the first step.
        for (int moveStun : new int[]{26, 17, 11}) {
            List<String> out = run("tick " + (stand.getMoveStun() - moveStun));
            assertEquals(1, count(out, "hurt minecraft:zombie#" + target.method_5628() + " 4.0"), out::toString);
            assertEquals(1, count(out, "sound jcraft:revolver_fire"));
            // Each step gives one 4.0 hurt and one shot, and only the step at 17 launches the
            // zombie upward.
            assertEquals(moveStun == 17, target.method_18798().field_1351 > 0);
        }
    }

    @Test
    void aRunningCooldownBlocksEachMoveClassUntilItRunsOut() {
        TheWorldHighVoltageEntity stand = summon();
        for (MoveClass moveClass : MoveClass.values()) {
            // A 2-tick cooldown on the matching cooldown type must refuse that class's move.
            JComponentPlatformUtils.getCooldowns(server.player()).setCooldown(CooldownType.fromMoveClass(moveClass), 2);
            assertFalse(stand.initMove(moveClass), moveClass.name());
        }
        run("tick 2");
        // Two ticks later the heavy cooldown has run out, so the heavy move starts.
        assertTrue(stand.initMove(MoveClass.HEAVY));
    }
}
