/*
 * Exercises the stand's ranged moves (quickdraw, knives, gas can, barbed wire, matches) and the
 * projectiles they create. Tests drive the game with key and tick lines, then read state straight
 * from the stand, the player's cooldowns and world entities. Several tests spawn projectiles
 * directly through fly(), so their hit rules can be checked apart from the moves.
 */
package net.dalmelin.jcraft_twhv;

import java.util.List;

import net.dalmelin.jcraft.api.misc.JBlockBreaker;
import net.dalmelin.jcraft.common.util.CooldownType;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_twhv.common.entity.BarbedWireEntity;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVBulletProjectile;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVKnifeProjectile;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity.State;
import net.dalmelin.jcraft.common.entity.projectile.GasCanProjectile;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RangedMovesTest extends GameTest {
    /**
     * Keeps the world's entity order, so index 0 is the earliest entity of that type still
     * present.
     */
    private <T> List<T> all(Class<T> type) {
        return server.world().entities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private class_1309 zombie(String at) {
        run("/summon minecraft:zombie " + at);
        // Relies on the newly summoned zombie being the last living entity in the world list.
        return all(class_1309.class).get(all(class_1309.class).size() - 1);
    }

    /**
     * Remaining ticks of the special3 cooldown, which covers quickdraw and grab.
     */
    private int sp3() {
        return JComponentPlatformUtils.getCooldowns(server.player()).getCooldown(CooldownType.STAND_SP3);
    }

    @Test
    void chargedQuickdrawFiresFastFollowsUpAndHolstersWithARefund() {
        TheWorldHighVoltageEntity stand = summon("tick 1", "key special3", "tick 1");
        // One tick after the press, the stand is charging with an empty hand and the charge
        // offsets applied.
        assertEquals(State.QUICKDRAW_CHARGE, stand.getState());
        assertTrue(stand.method_6047().method_7960());
        assertEquals(1.576f, stand.getDistanceOffset());
        assertEquals(31.09f, stand.getRotationOffset());
        // Together with the tick above, that makes 40 ticks, which is enough for a full charge.
        run("tick 39");
        assertEquals(1f, stand.getQuickdrawChargeProgress());
        run("key special3 up");
        assertEquals(State.QUICKDRAW, stand.getState());
        assertTrue(TheWorldHighVoltageEntity.isTWHVRevolver(stand.method_6047()));
        // A charged shot goes off on the third tick after release, not earlier.
        assertFalse(has(run("tick 2"), "revolver_fire"));
        List<String> out = run("tick 1");
        assertHas(out, "sound jcraft:revolver_fire");
        assertHas(out, "spawned jcraft:bullet");
        // The revolver starts with 6 shots, and one shot leaves 5.
        assertEquals(5, stand.method_6047().method_7969().method_10550("Shots"));
        // The cooldown is already running while the quickdraw continues, which is why the refund
        // below has something to act on.
        assertEquals(279, sp3());
        // A refire press also fires on the third tick after it.
        assertFalse(has(run("tick 2", "key special3", "tick 2"), "revolver_fire"));
        assertHas(run("tick 1"), "revolver_fire");
        run("tick 2");
        int before = sp3();
        run("key block");
        assertEquals(State.QUICKDRAW_HOLSTER, stand.getState());
        // Holstering keeps 40 percent of the remaining cooldown, rounded; for example, 270
        // remaining becomes 108.
        assertEquals(Math.round(before * 0.4f), sp3());
        // The holster lasts 15 ticks before the stand returns to IDLE.
        run("tick 15");
        assertEquals(State.IDLE, stand.getState());
    }

    @Test
    void slowQuickdrawFiresLaterRefiresSlowerAndEndsTwentyTicksAfterItsLastShot() {
        // Releasing after 10 ticks, short of a full charge, gives the slow quickdraw.
        TheWorldHighVoltageEntity stand = summon("tick 1", "key special3", "tick 10", "key special3 up");
        assertEquals(State.QUICKDRAW_SLOW, stand.getState());
        // A slow first shot fires on the 20th tick after release.
        assertFalse(has(run("tick 19"), "revolver_fire"));
        assertHas(run("tick 1"), "revolver_fire");
        run("tick 2", "key special3");
        // A slow refire comes on the 22nd tick after the press, two ticks later than the first
        // shot.
        assertFalse(has(run("tick 21"), "revolver_fire"));
        assertHas(run("tick 1"), "revolver_fire");
        // The move ends 20 ticks after its last shot: still FIRE_SLOW after 19 ticks, then cleared
        // and IDLE on the 20th.
        run("tick 19");
        assertEquals(State.QUICKDRAW_FIRE_SLOW, stand.getState());
        run("tick 1");
        assertNull(stand.getCurrentMove());
        assertEquals(State.IDLE, stand.getState());
    }

    @Test
    void quickdrawFiresAtMostSixShotsNoneWithoutShotsOnceWhenHeldAndCancelClearsIt() {
        TheWorldHighVoltageEntity stand = summon("tick 1", "key special3", "tick 40", "key special3 up", "tick 3");
        // Starts at 1 because the first shot already fired within the three ticks after release.
        long shots = 1;
        // Seven refires are tried, but the total stops at six, so the seventh finds no shots left.
        for (int i = 0; i < 7; i++) {
            shots += count(run("tick 2", "key special3", "tick 4"), "spawned jcraft:bullet");
        }
        assertEquals(6, shots);
        run("tick 30");
        // Clearing the cooldown lets a new quickdraw start without waiting.
        JComponentPlatformUtils.getCooldowns(server.player()).setCooldown(CooldownType.STAND_SP3, 0);
        // Holding the key without releasing it for 200 ticks still fires exactly one bullet.
        assertEquals(1, count(run("key special3", "tick 200"), "spawned jcraft:bullet"));
        JComponentPlatformUtils.getCooldowns(server.player()).setCooldown(CooldownType.STAND_SP3, 0);
        run("key special3", "tick 40", "key special3 up");
        // Emptying the revolver's Shots after release leaves nothing to fire: no bullet and no
        // sound.
        stand.method_6047().method_7948().method_10569("Shots", 0);
        List<String> out = run("tick 3");
        assertFalse(has(out, "spawned jcraft:bullet") || has(out, "revolver_fire"));
        JComponentPlatformUtils.getCooldowns(server.player()).setCooldown(CooldownType.STAND_SP3, 0);
        run("key special3", "tick 5");
        // Cancelling during a charge clears the charge, empties the hand and puts the rotation
        // offset back to the -45 used after summoning.
        stand.cancelMove(false);
        assertFalse(stand.isQuickdrawCharging());
        assertTrue(stand.method_6047().method_7960());
        assertEquals(-45f, stand.getRotationOffset());
    }

    @Test
    void knivesAimAtTheAimPointSpreadInTheAirAndCrouchingSlices() {
        summon("tick 1");
        class_1309 target = zombie("0 0 8");
        run("key special1", "tick 8");
        TWHVKnifeProjectile knife = all(TWHVKnifeProjectile.class).get(0);
        // The knife has sideways velocity toward the aim point, so it is not thrown along the bare
        // facing.
        assertTrue(knife.method_18798().field_1352 > 0.01);
        run("tick 3");
        assertTrue(knife.method_31481());
        // A knife hit stuns the target and adds one stab to its counter.
        assertTrue(target.method_6059(JUtils.STUN));
        assertEquals(1, JComponentPlatformUtils.getMiscData(target).getStabs());
        run("tick 40", "air on", "key special1", "tick 8");
        List<TWHVKnifeProjectile> knives = all(TWHVKnifeProjectile.class);
        // In the air, three knives are thrown, about 0.47 apart (within 0.08).
        assertEquals(3, knives.size());
        assertEquals(0.47, knives.get(1).method_19538().method_1022(knives.get(0).method_19538()), 0.08);
        run("tick 120", "air off", "/setblock 0 1 2 minecraft:stone", "key special1", "tick 8");
        // With stone right in front, the aim point sits straight ahead, so the normalized velocity
        // is pure +z.
        class_243 straight = all(TWHVKnifeProjectile.class).get(0).method_18798().method_1029();
        assertEquals(1, straight.field_1350, 1e-6);
        run("tick 60", "/setblock 0 1 2 minecraft:air", "/summon minecraft:zombie 0 0 2", "sneak on");
        // Crouching next to a zombie slices instead of throwing, shown by a 3.5 hurt from the
        // stand.
        assertHas(run("key special1", "tick 12"), " 3.5 (stand by");
    }

    /**
     * Places the projectile at x 0.5, y 1.5 and the given z, aims it along +z at the given speed
     * with a final 0 argument, then adds it to the world.
     */
    private <T extends class_1297> T fly(T projectile, double z, double speed) {
        projectile.method_33574(new class_243(0.5, 1.5, z));
        ((net.minecraft.class_1676) projectile).method_7485(0, 0, 1, (float) speed, 0);
        server.world().method_8649(projectile);
        return projectile;
    }

    @Test
    void knifePassesItsOwnSideBurnsHurtsSticksBreaksAndExpires() {
        // The player stands at z 0 between the launch point at z -3 and the zombie at z 4, so the
        // knife has to pass its own side to hit.
        TheWorldHighVoltageEntity stand = summon("tick 1", "tp 0.5 0 0", "key barrage", "tick 1");
        class_1937 world = server.world();
        class_1309 target = zombie("0.5 0 4");
        TWHVKnifeProjectile knife = new TWHVKnifeProjectile(world, server.player(), stand);
        knife.method_5639(1);
        fly(knife, -3, 3);
        run("tick 3");
        // The knife was lit with method_5639(1), so the zombie it hits is set burning.
        assertTrue(target.method_5809());
        assertTrue(knife.method_31481());
        // Full health shows the knife passed the player without hurting them.
        assertEquals(20, server.player().method_6032());
        run("/setblock 0 1 6 minecraft:stone", "tick 40");
        TWHVKnifeProjectile stuck = fly(new TWHVKnifeProjectile(world, server.player(), stand), 5, 3);
        run("tick 2");
        assertTrue(stuck.field_7588);
        // A knife lodged in stone adds 0.3 breakage to that block.
        assertEquals(0.3f, JBlockBreaker.getBreakage(server.world(), new class_2338(0, 1, 6)), 1e-4);
        class_2487 saved = new class_2487();
        stuck.method_5652(saved);
        // The landed flag is written to saved data, so a stuck knife stays stuck after a reload.
        assertTrue(saved.method_10577("TWHVLanded"));
        // A stuck knife lasts 300 ticks after launch (2 + 297, then removed on the next tick).
        run("tick 297");
        assertFalse(stuck.method_31481());
        run("tick 1");
        assertTrue(stuck.method_31481());
        server.player().setGameMode("adventure");
        TWHVKnifeProjectile blocked = fly(new TWHVKnifeProjectile(world, server.player(), stand), 5, 3);
        run("tick 1", "/setblock 0 1 6 minecraft:air", "tick 2");
        // In adventure mode the knife adds no breakage (still 0.3 from the earlier knife) and is
        // simply removed.
        assertEquals(0.3f, JBlockBreaker.getBreakage(server.world(), new class_2338(0, 1, 6)), 1e-4);
        assertTrue(blocked.method_31481());
    }

    @Test
    void gasCanCarriesItsItemAndBurnsWhenTheUserBurns() {
        summon("tick 1");
        // The user is set burning first, so the thrown can is expected to burn too.
        server.player().method_5639(5);
        run("key special2", "tick 10");
        GasCanProjectile can = all(GasCanProjectile.class).get(0);
        assertEquals("jcraft:gas_can", can.method_7495().method_7909().toString());
        assertTrue(can.method_5809());
        // The can flies forward along +z faster than 0.5 per tick.
        assertTrue(can.method_18798().field_1350 > 0.5);
    }

    @Test
    void barbedWireIsSummonedOnceSlowsHurtsMoversSparesItsOwnerAndDies() {
        TheWorldHighVoltageEntity stand = summon("tick 1", "sneak on", "key special2");
        // The cooldown is 100 as soon as the key is pressed, before the wire exists.
        assertEquals(100, JComponentPlatformUtils.getCooldowns(server.player()).getCooldown(CooldownType.STAND_SP2));
        List<String> out = run("tick 30");
        assertEquals(1, count(out, "spawned jcraft:barbed_wire"));
        BarbedWireEntity wire = all(BarbedWireEntity.class).get(0);
        // The wire is placed at the stand's z.
        assertEquals(stand.method_23321(), wire.method_23321(), 1e-6);
        class_2487 saved = new class_2487();
        wire.method_5647(saved);
        // The owner is saved as the player's UUID string, which is how the owner is recognized
        // after a reload.
        assertEquals(server.player().method_5667().toString(), saved.method_10558("TWHVOwner"));
        class_1309 target = zombie(wire.method_23317() + " 0 " + wire.method_23321());
        server.player().method_33574(wire.method_19538());
        run("tick 1");
        // Standing on the wire gives the zombie the field_5909 effect, while the owner on the same
        // spot is spared.
        assertTrue(target.method_6059(class_1294.field_5909));
        assertFalse(server.player().method_6059(class_1294.field_5909));
        target.method_33574(target.method_19538().method_1031(1.2, 0, 0));
        out = run("tick 1");
        // Moving the zombie 1.2 blocks sideways counts as movement: two 3.5 hurts in that tick,
        // plus the step animation.
        assertEquals(2, count(out, "hurt minecraft:zombie#" + target.method_5628() + " 3.5"));
        assertHas(out, "animation.barbed_wire.step");
        assertHas(run("tick 6"), "animation.barbed_wire.idle");
        // The wire refuses damage, so it cannot be broken early.
        assertFalse(wire.method_5643(wire.damageSources().method_48830(), 5));
        assertFalse(has(run("tick 582"), "animation.barbed_wire.death"));
        // The death animation starts on the tick after the 582, then the entity is removed exactly
        // 20 ticks later.
        assertHas(run("tick 1"), "animation.barbed_wire.death");
        run("tick 19");
        assertFalse(wire.method_31481());
        run("tick 1");
        assertTrue(wire.method_31481());
        // An owner string that is not a valid UUID is dropped, so no TWHVOwner is written back on
        // save.
        run("/summon jcraft:barbed_wire 0 0 0 {TWHVOwner:\"not-a-uuid\"}");
        class_2487 none = new class_2487();
        all(BarbedWireEntity.class).get(0).method_5647(none);
        assertFalse(none.method_10545("TWHVOwner"));
    }

    @Test
    void matchesIgniteAPlantThenGrassAroundOnlyWhereTheOwnerMayAlter() {
        summon("tick 1", "/setblock 0 0 4 minecraft:grass", "sneak on", "key light");
        List<String> out = run("tick 30");
        // The matches light the plant block itself, and fire appears exactly once.
        assertHas(out, "block 0 0 4 -> minecraft:fire");
        assertEquals(1, count(out, "-> minecraft:fire"));
        run("tick 60", "/setblock 0 -1 4 minecraft:grass_block", "/setblock 0 0 4 minecraft:air");
        server.player().setGameMode("adventure");
        // In adventure mode, with no plant left, the surrounding grass block is not lit, because
        // the owner may not alter blocks.
        assertFalse(has(run("key light", "tick 30"), "-> minecraft:fire"));
    }

    @Test
    void bulletPassesItsOwnSideAndDamagesTheBlockItHits() {
        TheWorldHighVoltageEntity stand = summon("tick 1", "tp 0.5 0 0", "key barrage", "tick 1", "/setblock 0 1 6 minecraft:stone");
        // Starts at z -3 with speed 10, so in one tick it passes the player at z 0 and reaches the
        // stone at z 6.
        TWHVBulletProjectile bullet = fly(new TWHVBulletProjectile(server.world(), server.player(), stand, 9, 10, 15, 5), -3, 10);
        run("tick 1");
        assertTrue(bullet.method_31481());
        assertEquals(20, server.player().method_6032());
        // A bullet hit adds 0.5 breakage, more than a knife's 0.3.
        assertEquals(0.5f, JBlockBreaker.getBreakage(server.world(), new class_2338(0, 1, 6)), 1e-4);
    }
}
