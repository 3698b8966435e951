/*
 * Defines a stand entity with its static move set, stand info and attack definitions, and a
 * quickdraw revolver routine driven by private counters. The constructor copies the shared
 * MOVE_SET move map into the instance, and initMove routes inputs to barbed wire, the barrage
 * follow-up heavy, the light follow-up or the base class, in that order. The quickdraw runs
 * through beginQuickdrawCharge, releaseQuickdrawCharge, requestQuickdrawFollowup and
 * tickQuickdraw, which share the quickdraw fields and mirror the charge state into three
 * tracked-data keys. method_5773 reads holster input on the server before the base tick, then
 * tidies toss items and counts down the holster. Knife, gas can and bullet projectiles share one
 * aim path built from the user's look and the stand's right-hand position.
 */
package net.dalmelin.jcraft_twhv.common.entity.stand;

import it.unimi.dsi.fastutil.ints.IntSet;

import lombok.NonNull;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.dalmelin.jcraft.api.Attacks;
import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.MoveSet;
import net.dalmelin.jcraft.api.attack.MoveSetManager;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.enums.StunType;
import net.dalmelin.jcraft.api.component.living.CommonCooldownsComponent;
import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.stand.StandData;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandInfo;
import net.dalmelin.jcraft.api.stand.SummonData;
import net.dalmelin.jcraft.common.attack.actions.PlaySoundAction;
import net.dalmelin.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.dalmelin.jcraft.common.attack.moves.shared.SimpleAttack;
import net.dalmelin.jcraft.common.attack.moves.shared.SimpleMultiHitAttack;
import net.dalmelin.jcraft.common.attack.moves.shared.SimpleUppercutAttack;
import net.dalmelin.jcraft.common.attack.moves.shared.TimeSkipMove;
import net.dalmelin.jcraft.common.attack.moves.shared.TimeStopMove;
import net.dalmelin.jcraft.common.attack.moves.shared.TossChargeMove;
import net.dalmelin.jcraft.common.attack.moves.shared.TossMove;
import net.dalmelin.jcraft.common.entity.projectile.GasCanProjectile;
import net.dalmelin.jcraft.common.item.FVRevolverItem;
import net.dalmelin.jcraft.common.network.c2s.StandBlockPacket;
import net.dalmelin.jcraft.common.util.CooldownType;
import net.dalmelin.jcraft.common.util.JParticleType;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft.common.util.StandAnimationState;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_twhv.common.attack.moves.BarbedWirePlaceMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.GasCanThrowMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.KnifeThrowMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.MatchstickThrowMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.QuickdrawMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.TWHVGrabAttack;
import net.dalmelin.jcraft_twhv.common.config.TWHVConfig;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVBulletProjectile;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVKnifeProjectile;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVMatchProjectile;
import net.dalmelin.jcraft_twhv.registry.TWHVSoundRegistry;
import net.dalmelin.jcraft_twhv.registry.TWHVStandTypeRegistry;
import net.minecraft.class_1301;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_5819;

import org.joml.Vector3f;

public final class TheWorldHighVoltageEntity extends StandEntity<TheWorldHighVoltageEntity, TheWorldHighVoltageEntity.State> {

    /**
     * Boolean NBT key that createTWHVRevolver writes and isTWHVRevolver checks. It tells this
     * stand's revolver apart from any other stack of the same revolver item.
     */
    public static final String TWHV_REVOLVER_TAG = "TWHVRevolver";
    /**
     * Played once from the client branch of method_5773, guarded by summonAnimationStarted.
     * playSummonAnimation is left empty so that this is the only place it is sent.
     */
    private static final AzCommand TWHV_SUMMON_ANIMATION = AzCommand.create(
            "base_controller",
            "animation.the_world_high_voltage.summon",
            AzPlayBehaviors.PLAY_ONCE
    );
    /**
     * Set on STAND_SP3 when the first shot of a quickdraw fires, and later reduced by the holster
     * refund. It is also the cooldown argument given to QUICKDRAW.
     */
    private static final int QUICKDRAW_COOLDOWN = 280;
    /**
     * Fire-animation length, stored into quickdrawRepeatTicks after each shot and on each
     * follow-up request. A fully charged draw uses 15 and an uncharged one uses 20; the move
     * finishes once this runs out with no follow-up pending.
     */
    private static final int QUICKDRAW_FIRE_ANIM_FAST_TICKS = 15;
    private static final int QUICKDRAW_FIRE_ANIM_SLOW_TICKS = 20;
    /**
     * Follow-up requests are refused once this many shots have fired. It also caps the shot count
     * that feeds the refund table.
     */
    private static final int QUICKDRAW_MAX_SHOTS = 6;
    /**
     * Ticks before a requested follow-up may fire, stored into quickdrawNextShotDelay after each
     * shot: 5 when fully charged, 24 otherwise.
     */
    private static final int QUICKDRAW_FAST_REFIRE_TICKS = 5;
    private static final int QUICKDRAW_SLOW_REFIRE_TICKS = 24;
    /**
     * After a shot or an accepted request, further follow-up requests are refused for this many
     * ticks, so one input does not queue twice.
     */
    private static final int QUICKDRAW_FOLLOWUP_INPUT_LOCKOUT_TICKS = 2;
    /**
     * Default charge threshold. It is the initial value of both quickdrawThreshold and the tracked
     * threshold, and it is passed to QUICKDRAW.
     */
    private static final int QUICKDRAW_CHARGE_TICKS_TOTAL = 40;
    /**
     * Holster length, used both as the move stun and as the countdown before
     * resetQuickdrawPresentation runs.
     */
    private static final int QUICKDRAW_HOLSTER_TICKS = 15;
    /**
     * After each shot, a block press within this many ticks holsters the revolver instead of
     * blocking.
     */
    private static final int QUICKDRAW_HOLSTER_WINDOW_TICKS = 5;
    /**
     * Distance and rotation offsets that positionForQuickdraw applies on every quickdraw tick and
     * shot. They are undone by resetQuickdrawPresentation, which restores the stand data's idle
     * values.
     */
    private static final float QUICKDRAW_DISTANCE_OFFSET = 1.576f;
    private static final float QUICKDRAW_ROTATION_OFFSET = 31.09f;
    /**
     * Length of the look ray, cast from the user's eye, that picks the aim point.
     */
    private static final double PROJECTILE_AIM_RANGE = 64.0;
    /**
     * If the aim point lies within 2.25 blocks of the user's eye, the user's look vector is used
     * directly. The check compares squared distances, so the limit is 2.25 × 2.25 = 5.0625.
     */
    private static final double CLOSE_PROJECTILE_LOOK_FALLBACK_RANGE = 2.25;
    /**
     * Distances along the aim direction from the hand origin at which the bullet, each knife and
     * the gas can are spawned.
     */
    private static final double MUZZLE_FORWARD_OFFSET = 0.45;
    private static final double KNIFE_FORWARD_OFFSET = 0.95;
    private static final double GAS_CAN_FORWARD_OFFSET = 0.65;
    private static final float GAS_CAN_THROW_SPEED = 0.575f;
    /**
     * A heavy input starts the barrage follow-up only while the barrage's move stun is from 1 to 5
     * inclusive. A stun of 6 or of 0 falls through to the normal handling.
     */
    private static final int BARRAGE_FOLLOWUP_WINDOW_TICKS = 5;

    /**
     * Tracked-data keys for the charging flag, the clamped charge ticks and the threshold.
     * method_5693 registers their defaults; isQuickdrawCharging and getQuickdrawChargeProgress
     * read these keys rather than the private fields.
     */
    private static final class_2940<Boolean> QUICKDRAW_CHARGING = class_2945.method_12791(TheWorldHighVoltageEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> QUICKDRAW_CHARGE_TICKS = class_2945.method_12791(TheWorldHighVoltageEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> QUICKDRAW_CHARGE_THRESHOLD = class_2945.method_12791(TheWorldHighVoltageEntity.class, class_2943.field_13327);

    /**
     * Built with registerMoves as its registration callback. Each entity copies its move map in
     * the constructor.
     */
    public static final MoveSet<TheWorldHighVoltageEntity, State> MOVE_SET = MoveSetManager.create(TWHVStandTypeRegistry.THE_WORLD_HIGH_VOLTAGE, TheWorldHighVoltageEntity::registerMoves, State.class);
    /**
     * Shared stand data. Its idle rotation of -45 is what resetQuickdrawPresentation restores
     * after a quickdraw.
     */
    public static final StandData DATA = StandData.builder()
            .evolution(true)
            .idleRotation(-45)
            .info(StandInfo.builder()
                    .name(class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage"))
                    .proCount(3).conCount(2)
                    .freeSpace(class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage.info.freeSpace"))
                    .skinName(class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage.info.skin1"))
                    .skinName(class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage.info.skin2"))
                    .skinName(class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage.info.skin3"))
                    .build())
            .summonData(SummonData.of(TWHVSoundRegistry.SUMMON))
            .build();

    /**
     * Builds the translatable move-name key; for example, "chop" gives
     * entity.jcraft_twhv.the_world_high_voltage.move.chop.name. moveDesc below follows the same
     * pattern with a .desc suffix.
     */
    private static class_2561 moveName(String key) {
        return class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage.move." + key + ".name");
    }

    private static class_2561 moveDesc(String key) {
        return class_2561.method_43471("entity.jcraft_twhv.the_world_high_voltage.move." + key + ".desc");
    }

    public static final SimpleAttack<TheWorldHighVoltageEntity> LOW_KICK = new SimpleAttack<TheWorldHighVoltageEntity>(0, 8, 14, 0.75f, 6, 17, 1.5f, 0.2f, 0.65f)
            .withAnim(State.CHOP)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withExtraHitBox(0, 0, 1)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withHitAnimation(CommonHitPropertyComponent.HitAnimation.LOW)
            .withInfo(moveName("low_kick"), moveDesc("low_kick"));

    /**
     * Attached to LIGHT through withFollowup and plays the LIGHT_FOLLOWUP animation state.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> LIGHT_FOLLOWUP = new SimpleAttack<TheWorldHighVoltageEntity>(0, 7, 11, 0.75f, 6, 8, 1.5f, 1f, 0f)
            .withAnim(State.LIGHT_FOLLOWUP)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withLaunch().withBlockStun(4)
            .withExtraHitBox(0, 0, 1)
            .withInfo(moveName("punch_followup"), moveDesc("punch_followup"));

    /**
     * LIGHT's crouching variant. Its projectiles come from throwMatchstickFromRightHand.
     */
    public static final MatchstickThrowMove MATCHSTICK_THROW = new MatchstickThrowMove(60, 8, 18, 0.75f)
            .withAnim(State.MATCH_TOSS)
            .withSound(JSoundRegistry.MATCHBOX_USE)
            .withInfo(moveName("match_toss"), moveDesc("match_toss"));

    /**
     * Static fields initialize in declaration order, so the follow-up and crouching variant it
     * references must stay declared above it.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> LIGHT = SimpleAttack.<TheWorldHighVoltageEntity>lightAttack(5, 7, 0.75f, 5, 10, 0.1f, -0.1f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withFollowup(LIGHT_FOLLOWUP)
            .withCrouchingVariant(MATCHSTICK_THROW)
            .withInfo(moveName("punch"), moveDesc("punch"));

    /**
     * Registered under BARRAGE. initMove checks for a current move of this type when deciding
     * whether a heavy input becomes the barrage follow-up.
     */
    public static final MainBarrageAttack<TheWorldHighVoltageEntity> BARRAGE = new MainBarrageAttack<TheWorldHighVoltageEntity>(
            280,
            0, 40, 0.75f,
            1F, 30, 2.0F, 0.25F, 0, 3, 50F)
            .withSound(TWHVSoundRegistry.BARRAGE)
            .withInfo(moveName("barrage"), moveDesc("barrage"));

    /**
     * CHOP's crouching variant. It uses the CHOP animation state and CHOP's sounds.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> SWEEP = new SimpleAttack<TheWorldHighVoltageEntity>(16, 6, 16, 0.75f, 5, 16, 1.85f, 0.5f, 0.4f)
            .withAnim(State.CHOP)
            .withSound(TWHVSoundRegistry.CHOP)
            .withImpactSound(TWHVSoundRegistry.CHOP_HIT)
            .withHitAnimation(CommonHitPropertyComponent.HitAnimation.LOW)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withInfo(moveName("sweep"), moveDesc("sweep"));

    /**
     * Not registered in registerMoves itself. Its damage value is read by KNIFE_SLICE, so it must
     * be declared before that field.
     */
    public static final SimpleUppercutAttack<TheWorldHighVoltageEntity> CHOP = new SimpleUppercutAttack<TheWorldHighVoltageEntity>(13, 2, 13, 0.75f, 2.5f, 10, 1.75f, 0.5f, -0.2f, 0.4f)
            .withCrouchingVariant(SWEEP)
            .withSound(TWHVSoundRegistry.CHOP)
            .withImpactSound(TWHVSoundRegistry.CHOP_HIT)
            .withHitAnimation(CommonHitPropertyComponent.HitAnimation.HIGH)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withInfo(moveName("chop"), moveDesc("chop"));

    /**
     * CHOP must stay declared above this field for the same reason: this damage reads it as CHOP's
     * damage plus one.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> KNIFE_SLICE = new SimpleAttack<TheWorldHighVoltageEntity>(40, 5, 16, 0.75f, CHOP.getDamage() + 1, 25, 1.75f, 0.5f, -0.2f)
            .withAnim(State.KNIFE_SLICE)
            .withSound(TWHVSoundRegistry.KNIFE_SLICE)
            .withImpactSound(TWHVSoundRegistry.KNIFE_SLICE_HIT)
            .withHitAnimation(CommonHitPropertyComponent.HitAnimation.HIGH)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withInfo(moveName("knife_slice"), moveDesc("knife_slice"));

    /**
     * KNIFE_THROW's aerial variant, with one more constructor argument than the grounded throw.
     * registerMoves still maps the aerial case to the KNIFE_THROW animation state.
     */
    public static final KnifeThrowMove AERIAL_KNIFE_THROW = new KnifeThrowMove(120, 8, 16, 0.75f, 3)
            .withSound(TWHVSoundRegistry.KNIFE_THROW)
            .withInfo(moveName("knife_throw_aerial"), moveDesc("knife_throw_aerial"));

    /**
     * Registered under SPECIAL1, with KNIFE_SLICE as its crouching variant and AERIAL_KNIFE_THROW
     * as its aerial variant.
     */
    public static final KnifeThrowMove KNIFE_THROW = new KnifeThrowMove(40, 8, 16, 0.75f)
            .withAerialVariant(AERIAL_KNIFE_THROW)
            .withCrouchingVariant(KNIFE_SLICE)
            .withSound(TWHVSoundRegistry.KNIFE_THROW)
            .withInfo(moveName("knife_throw"), moveDesc("knife_throw"));

    /**
     * Registered under HEAVY. BARRAGE_FOLLOWUP_HEAVY below uses the same numbers.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> HEAVY = new SimpleAttack<TheWorldHighVoltageEntity>(42, 14, 24, 1f, 5, 20, 2f, 1f, 0f)
            .withSound(TWHVSoundRegistry.DONUT)
            .withImpactSound(TWHVSoundRegistry.DONUT_HIT)
            .withExtraHitBox(1.5)
            .withHyperArmor()
            .withLaunch()
            .withInfo(moveName("donut"), moveDesc("donut"));

    /**
     * Same constructor numbers and modifiers as HEAVY, with a different sound and text. It is not
     * registered; startBarrageFollowup starts it directly and uses its cooldown for STAND_HEAVY.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> BARRAGE_FOLLOWUP_HEAVY = new SimpleAttack<TheWorldHighVoltageEntity>(42, 14, 24, 1f, 5, 20, 2f, 1f, 0f)
            .withSound(TWHVSoundRegistry.BARRAGE_FOLLOWUP)
            .withImpactSound(TWHVSoundRegistry.DONUT_HIT)
            .withExtraHitBox(1.5)
            .withHyperArmor()
            .withLaunch()
            .withInfo(moveName("barrage_followup"), moveDesc("barrage_followup"));

    /**
     * GAS_CAN_THROW's crouching variant. initMove also starts a copy of it directly for a crouched
     * SPECIAL2, under the STAND_SP2 cooldown.
     */
    public static final BarbedWirePlaceMove BARBED_WIRE = new BarbedWirePlaceMove(100, 20, 30, 0.75f)
            .withSound(TWHVSoundRegistry.THROW_WIRE)
            .withInfo(moveName("barbed_wire"), moveDesc("barbed_wire"));

    /**
     * Registered under SPECIAL2. Its can is spawned by throwGasCanFromRightHand.
     */
    public static final GasCanThrowMove GAS_CAN_THROW = new GasCanThrowMove(150, 10, 16, 0.75f)
            .withAnim(State.GAS_CAN)
            .withCrouchingVariant(BARBED_WIRE)
            .withSound(JSoundRegistry.GAS_CAN_TOSS)
            .withInfo(moveName("gas_can"), moveDesc("gas_can"));

    /**
     * Crouching variant of TIME_SKIP. Its second argument is the negation of TIME_SKIP's 14.
     */
    public static final TimeSkipMove<TheWorldHighVoltageEntity> BACKWARD_TIME_SKIP = new TimeSkipMove<TheWorldHighVoltageEntity>(300, -14D)
            .withSound(JSoundRegistry.TIME_SKIP)
            .withInfo(moveName("backstep"), moveDesc("backstep"));

    public static final TimeSkipMove<TheWorldHighVoltageEntity> TIME_SKIP = new TimeSkipMove<TheWorldHighVoltageEntity>(300, 14D)
            .withCrouchingVariant(BACKWARD_TIME_SKIP)
            .withSound(JSoundRegistry.TIME_SKIP)
            .withInfo(moveName("timeskip"), moveDesc("timeskip"));

    /**
     * Finisher attached to GRAB_HIT with the value 17. That value also appears in GRAB_HIT's hit
     * set.
     */
    public static final SimpleAttack<TheWorldHighVoltageEntity> GRAB_HIT_FINAL = new SimpleAttack<TheWorldHighVoltageEntity>(0, 26, 34, 0.75f, 4, 9, 2f, 1.2f, 0f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withLaunch()
            .withInfo(moveName("grab_final_hit"), moveDesc("grab_final_hit"));

    /**
     * Passed into GRAB as its hit move. Each of its hits plays the revolver fire sound through a
     * PlaySoundAction.
     */
    public static final SimpleMultiHitAttack<TheWorldHighVoltageEntity> GRAB_HIT = new SimpleMultiHitAttack<TheWorldHighVoltageEntity>(0, 34, 0.75f, 4, 10, 2f, 0, 0, IntSet.of(11, 17, 26))
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withAction(PlaySoundAction.playSound(JSoundRegistry.REVOLVER_FIRE))
            .withStunType(StunType.UNBURSTABLE)
            .withFinisher(17, GRAB_HIT_FINAL)
            .withInfo(moveName("grab_hit"), moveDesc("grab_hit"));

    /**
     * QUICKDRAW's crouching variant, registered with the GRAB animation state.
     */
    public static final TWHVGrabAttack GRAB = new TWHVGrabAttack(140, 12, 21, 0.75f, 0, 40, 2f, 0f, 0f, GRAB_HIT, 25, 1)
            .withSound(JSoundRegistry.D4C_THROW)
            .withInfo(moveName("grab"), moveDesc("grab"));

    /**
     * Registered under SPECIAL3. Its last argument is the same default threshold that
     * beginQuickdrawCharge receives through its parameter.
     */
    public static final QuickdrawMove QUICKDRAW = new QuickdrawMove(QUICKDRAW_COOLDOWN, 0, 160, 0.75f, QUICKDRAW_CHARGE_TICKS_TOTAL)
            .withCrouchingVariant(GRAB)
            .withInfo(moveName("quickdraw"), moveDesc("quickdraw"));

    /**
     * The duration comes from the config option. cancelMove below handles this move type
     * specially.
     */
    public static final TimeStopMove<TheWorldHighVoltageEntity> TIME_STOP = new TimeStopMove<TheWorldHighVoltageEntity>(900, 22, 38, TWHVConfig.timeStopDurationOption())
            .withSound(TWHVSoundRegistry.TIMESTOP)
            .withInfo(moveName("timestop"), moveDesc("timestop"));

    /**
     * Followup of TOSS_CHARGE. cleanupTossHeldItem treats either of these move types as an active
     * toss.
     */
    public static final TossMove<TheWorldHighVoltageEntity> TOSS = new TossMove<TheWorldHighVoltageEntity>(0, 1, 1, 0.75f, 0.15f)
            .withAnim(State.ITEM_TOSS);

    public static final TossChargeMove<TheWorldHighVoltageEntity> TOSS_CHARGE = new TossChargeMove<TheWorldHighVoltageEntity>(70, 21, 60, 1, 10)
            .withFollowup(TOSS);

    /**
     * Counted up on each tickQuickdraw before release and compared against quickdrawThreshold at
     * release. Unlike its tracked copy, it is not clamped.
     */
    private int quickdrawChargeTicks;
    private int quickdrawThreshold = QUICKDRAW_CHARGE_TICKS_TOTAL;
    /**
     * True from release until finish or holster. While it is false, tickQuickdraw only counts
     * charge ticks.
     */
    private boolean quickdrawReleased;
    /**
     * Makes sure only the first shot of a quickdraw sets the STAND_SP3 cooldown. Only
     * beginQuickdrawCharge and cancelQuickdraw clear it.
     */
    private boolean quickdrawCooldownStarted;
    /**
     * Countdown from release to the first shot: 3 ticks when fully charged, 20 otherwise.
     */
    private int quickdrawShotDelay;
    /**
     * Shots fired in the current quickdraw. finishQuickdraw and the holster keep this value;
     * beginQuickdrawCharge and cancelQuickdraw reset it.
     */
    private int quickdrawShotsFired;
    /**
     * Ticks left before the move finishes when no follow-up is pending.
     */
    private int quickdrawRepeatTicks;
    /**
     * Ticks left before a pending follow-up may fire.
     */
    private int quickdrawNextShotDelay;
    private int quickdrawFollowupInputLockout;
    /**
     * Set by requestQuickdrawFollowup and cleared when the shot fires. While it is set,
     * tickQuickdraw does not finish the move.
     */
    private boolean quickdrawPendingFollowup;
    /**
     * Chosen at release and used to pick the fast or slow fire state, refire delay and animation
     * length.
     */
    private boolean quickdrawFullyCharged;
    private int quickdrawHolsterTicks;
    private int quickdrawHolsterWindowTicks;
    /**
     * Block state from the previous server tick, so that a holster triggers only on the tick the
     * block input goes down.
     */
    private boolean quickdrawBlockInputDown;
    /**
     * Latches that a toss move left an item in the stand's main hand, so the item can be cleared
     * once the toss ends.
     */
    private boolean tossHeldItem;
    /**
     * Stays false until the summon animation has been sent without throwing, so the send is
     * retried each client tick.
     */
    private boolean summonAnimationStarted;

    /**
     * Fills the shared move map first when it is empty, so the instance copy does not come from an
     * empty map.
     */
    public TheWorldHighVoltageEntity(class_1937 worldIn) {
        super(TWHVStandTypeRegistry.THE_WORLD_HIGH_VOLTAGE.get(), worldIn);
        ensureDefaultMovesLoaded();
        getMoveMap().copyFrom(MOVE_SET.getMoveMap());

        // Four aura colours, with their names noted beside each entry.
        auraColors = new Vector3f[]{
                new Vector3f(1f, 0.82f, 0.2f), // Gold
                new Vector3f(0.2f, 0.75f, 1f), // Blue
                new Vector3f(0.95f, 0.95f, 0.75f), // Cream
                new Vector3f(0.9f, 0.1f, 0.1f) // Red
        };
    }

    /**
     * If the shared move map has no moves, it is refilled from MOVE_SET.save(); otherwise it is
     * left as is.
     */
    private static void ensureDefaultMovesLoaded() {
        if (MOVE_SET.getMoveMap().asMovesList().isEmpty()) {
            MOVE_SET.getMoveMap().copyFrom(MOVE_SET.save());
        }
    }

    /**
     * Binds each input class to a move and an animation state. The crouching time skip reuses the
     * TIMESKIP state, and the aerial knife throw reuses KNIFE_THROW.
     */
    private static void registerMoves(MoveMap<TheWorldHighVoltageEntity, State> moves) {
        moves.registerImmediate(MoveClass.LIGHT, LIGHT, State.LIGHT);
        moves.register(MoveClass.HEAVY, HEAVY, State.HEAVY);
        moves.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        MoveMap.Entry<TheWorldHighVoltageEntity, State> knifeThrow = moves.register(MoveClass.SPECIAL1, KNIFE_THROW, State.KNIFE_THROW);
        knifeThrow.withCrouchingVariant(State.KNIFE_SLICE);
        knifeThrow.withAerialVariant(State.KNIFE_THROW);
        moves.register(MoveClass.SPECIAL2, GAS_CAN_THROW, State.GAS_CAN).withCrouchingVariant(State.BARBED_WIRE_PLACE);
        moves.register(MoveClass.SPECIAL3, QUICKDRAW, State.QUICKDRAW_CHARGE).withCrouchingVariant(State.GRAB);
        moves.register(MoveClass.ULTIMATE, TIME_STOP, State.TIME_STOP);
        moves.register(MoveClass.UTILITY, TIME_SKIP, State.TIMESKIP).withCrouchingVariant(State.TIMESKIP);
        moves.register(MoveClass.TOSS, TOSS_CHARGE, State.ITEM_TOSS_CHARGE).withFollowup(State.ITEM_TOSS);
    }

    /**
     * The base registration runs first. Then the three quickdraw keys get their defaults: not
     * charging, zero ticks, and a threshold of 40.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(QUICKDRAW_CHARGING, false);
        this.field_6011.method_12784(QUICKDRAW_CHARGE_TICKS, 0);
        this.field_6011.method_12784(QUICKDRAW_CHARGE_THRESHOLD, QUICKDRAW_CHARGE_TICKS_TOTAL);
    }

    /**
     * The order matters. A crouched SPECIAL2 always goes to barbed wire before anything else. The
     * barrage follow-up is checked before the generic light follow-up and the base class. If
     * startBarrageFollowup refuses, for example because of a heavy cooldown, initMove returns
     * false rather than trying the ordinary heavy.
     */
    @Override
    public boolean initMove(MoveClass moveClass) {
        if (moveClass == MoveClass.SPECIAL2 && isCrouchingInput()) {
            return startBarbedWire();
        }
        if (TWHVConfig.isBarrageFollowupEnabled() && moveClass == MoveClass.HEAVY
                && getCurrentMove() instanceof MainBarrageAttack
                && getMoveStun() <= BARRAGE_FOLLOWUP_WINDOW_TICKS
                && getMoveStun() > 0) {
            return startBarrageFollowup();
        }
        if (tryFollowUp(moveClass, MoveClass.LIGHT)) {
            return true;
        }
        return super.initMove(moveClass);
    }

    /**
     * Uses the synced sneak input on the remote side and the user's method_5715 on the server.
     * With no user on the server, the result is false.
     */
    private boolean isCrouchingInput() {
        if (isRemote()) {
            return getRemoteSneakInput();
        }
        return hasUser() && getUserOrThrow().method_5715();
    }

    /**
     * Starts a fresh copy of BARBED_WIRE under the STAND_SP2 cooldown, the same cooldown type as
     * the gas can. Without a user it refuses.
     */
    private boolean startBarbedWire() {
        if (!hasUser()) {
            return false;
        }

        return handleMove(BARBED_WIRE.copy(), CooldownType.STAND_SP2, State.BARBED_WIRE_PLACE);
    }

    /**
     * Refuses without a user or while STAND_HEAVY is still cooling down. Otherwise it sets the
     * heavy cooldown to the follow-up's own value before starting a copy of that move.
     */
    private boolean startBarrageFollowup() {
        if (!hasUser()) {
            return false;
        }

        CommonCooldownsComponent cooldowns = JComponentPlatformUtils.getCooldowns(getUser());
        if (cooldowns.getCooldown(CooldownType.STAND_HEAVY) > 0) {
            return false;
        }

        cooldowns.setCooldown(CooldownType.STAND_HEAVY, BARRAGE_FOLLOWUP_HEAVY.getCooldown());
        setMove(BARRAGE_FOLLOWUP_HEAVY.copy(), State.BARRAGE_FOLLOWUP);

        return true;
    }

    private boolean giveRevolverToUser() {
        if (getUser() instanceof class_1657 player) {
            if (JComponentPlatformUtils.getCooldowns(player).getCooldown(CooldownType.STAND_LIGHT) > 0) {
                return false;
            }
            if (hasTWHVRevolver(player)) {
                return false;
            }
            class_1799 stack = createTWHVRevolver();
            if (!player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
            equipRevolver();
            setState(State.QUICKDRAW);
            setMoveStun(10);
            JComponentPlatformUtils.getCooldowns(player).setCooldown(CooldownType.STAND_LIGHT, 20);
            return true;
        }
        return false;
    }

    /**
     * Puts a newly created tagged revolver into the stand's main-hand slot, replacing whatever
     * that slot held.
     */
    public void equipRevolver() {
        this.method_5673(class_1304.field_6173, createTWHVRevolver());
    }

    /**
     * True only for the revolver item whose tag holds TWHV_REVOLVER_TAG set to true. A stack with
     * no tag gives false.
     */
    public static boolean isTWHVRevolver(class_1799 stack) {
        return stack.method_31574(JItemRegistry.FV_REVOLVER.get())
                && stack.method_7969() != null
                && stack.method_7969().method_10577(TWHV_REVOLVER_TAG);
    }

    /**
     * method_7948 returns the stack's tag, creating it first if needed, so the flag can be written
     * onto a new stack.
     */
    private static class_1799 createTWHVRevolver() {
        class_1799 stack = JItemRegistry.FV_REVOLVER.get().method_7854();
        stack.method_7948().method_10556(TWHV_REVOLVER_TAG, true);
        return stack;
    }

    private static boolean hasTWHVRevolver(class_1657 player) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (isTWHVRevolver(player.method_31548().method_5438(slot))) {
                return true;
            }
        }
        return isTWHVRevolver(player.method_6047()) || isTWHVRevolver(player.method_6079());
    }

    /**
     * Starts a charge from a clean slate: every quickdraw counter and flag is reset, including the
     * shot count and the cooldown latch. The threshold is stored both privately and in the tracked
     * key. The stand's hand is emptied, so the revolver appears only at release.
     */
    public void beginQuickdrawCharge(int chargedThreshold) {
        quickdrawThreshold = chargedThreshold;
        quickdrawChargeTicks = 0;
        quickdrawReleased = false;
        quickdrawCooldownStarted = false;
        quickdrawShotDelay = 0;
        quickdrawShotsFired = 0;
        quickdrawRepeatTicks = 0;
        quickdrawNextShotDelay = 0;
        quickdrawFollowupInputLockout = 0;
        quickdrawPendingFollowup = false;
        quickdrawFullyCharged = false;
        quickdrawHolsterTicks = 0;
        quickdrawHolsterWindowTicks = 0;
        setQuickdrawCharging(true);
        this.field_6011.method_12778(QUICKDRAW_CHARGE_TICKS, 0);
        this.field_6011.method_12778(QUICKDRAW_CHARGE_THRESHOLD, chargedThreshold);
        clearHeldItem();
        positionForQuickdraw();
        setState(State.QUICKDRAW_CHARGE);
    }

    public boolean isQuickdrawReleased() {
        return quickdrawReleased;
    }

    public boolean isQuickdrawCharging() {
        return this.field_6011.method_12789(QUICKDRAW_CHARGING);
    }

    /**
     * The threshold is floored at 1 so a zero threshold cannot divide by zero. For example, 20
     * tracked ticks against a threshold of 40 give 0.5. The tracked ticks are clamped at the
     * threshold, and the result is also capped at 1.
     */
    public float getQuickdrawChargeProgress() {
        int threshold = Math.max(1, this.field_6011.method_12789(QUICKDRAW_CHARGE_THRESHOLD));
        return Math.min(1f, (float) this.field_6011.method_12789(QUICKDRAW_CHARGE_TICKS) / threshold);
    }

    /**
     * Does nothing if already released or if the current move is not a QuickdrawMove. With a
     * threshold of 40, releasing at 40 ticks gives a fully charged draw: the first shot comes 3
     * ticks later in state QUICKDRAW. Releasing at 39 gives the slow path: 20 ticks and state
     * QUICKDRAW_SLOW.
     */
    public void releaseQuickdrawCharge() {
        if (quickdrawReleased || !(getCurrentMove() instanceof QuickdrawMove)) {
            return;
        }

        quickdrawReleased = true;
        boolean charged = quickdrawChargeTicks >= quickdrawThreshold;
        quickdrawFullyCharged = charged;
        quickdrawShotDelay = charged ? 3 : 20;
        setQuickdrawCharging(false);
        equipRevolver();
        positionForQuickdraw();
        setState(charged ? State.QUICKDRAW : State.QUICKDRAW_SLOW);
    }

    /**
     * Accepted only after release, with 1 to 5 shots already fired and no lockout active. It marks
     * a follow-up as pending and restarts the repeat countdown, so the move cannot finish before
     * the queued shot fires.
     */
    public boolean requestQuickdrawFollowup() {
        if (!quickdrawReleased
                || quickdrawShotsFired <= 0
                || quickdrawShotsFired >= QUICKDRAW_MAX_SHOTS
                || quickdrawFollowupInputLockout > 0) {
            return false;
        }

        quickdrawPendingFollowup = true;
        quickdrawRepeatTicks = getQuickdrawFireAnimTicks();
        quickdrawFollowupInputLockout = QUICKDRAW_FOLLOWUP_INPUT_LOCKOUT_TICKS;
        return true;
    }

    /**
     * True in every quickdraw state except QUICKDRAW_CHARGE, during which the stand's hand is kept
     * empty.
     */
    public boolean shouldRenderQuickdrawRevolver() {
        return getState() == State.QUICKDRAW
                || getState() == State.QUICKDRAW_SLOW
                || getState() == State.QUICKDRAW_FIRE
                || getState() == State.QUICKDRAW_FIRE_FAST
                || getState() == State.QUICKDRAW_FIRE_SLOW
                || getState() == State.QUICKDRAW_HOLSTER;
    }

    /**
     * Per-tick driver with three phases: counting charge before release, counting down to the
     * first shot, then refiring or finishing. It returns at once when the current move is not a
     * QuickdrawMove. The lockout and holster-window timers count down in every phase.
     */
    public void tickQuickdraw() {
        if (!(getCurrentMove() instanceof QuickdrawMove)) {
            return;
        }

        // Reapplied every tick so that the quickdraw stance offsets stay in effect for the whole
        // move.
        positionForQuickdraw();

        if (quickdrawFollowupInputLockout > 0) {
            quickdrawFollowupInputLockout--;
        }
        if (quickdrawHolsterWindowTicks > 0) {
            quickdrawHolsterWindowTicks--;
        }

        // Only the tracked copy is clamped. With a threshold of 40, the 55th tick stores 55
        // privately but 40 in the tracked key.
        if (!quickdrawReleased) {
            quickdrawChargeTicks++;
            this.field_6011.method_12778(QUICKDRAW_CHARGE_TICKS, Math.min(quickdrawChargeTicks, quickdrawThreshold));
            return;
        }

        // With the charged delay of 3, the first shot fires on the third tick after release. That
        // tick then returns, so the refire logic starts on the next tick.
        if (quickdrawShotDelay > 0) {
            quickdrawShotDelay--;
            if (quickdrawShotDelay <= 0) {
                fireQuickdrawShot();
            }
            return;
        }

        // fireQuickdrawShot returns early without a user or on the client, which leaves
        // the count at zero. Until a shot has been counted, the move neither refires nor finishes
        // here.
        if (quickdrawShotsFired <= 0) {
            return;
        }

        // The refire delay counts down before the pending check. With a fully charged draw, a
        // follow-up requested just after a shot fires on the fifth tick after that shot.
        if (quickdrawNextShotDelay > 0) {
            quickdrawNextShotDelay--;
        }

        if (quickdrawPendingFollowup && quickdrawNextShotDelay <= 0) {
            fireQuickdrawShot();
            return;
        }

        // Without a follow-up, a fully charged shot sets 15 repeat ticks, and the move finishes on
        // the fifteenth tick after it. A request resets the count to 15 and keeps the move alive
        // until the queued shot fires.
        if (quickdrawRepeatTicks > 0) {
            quickdrawRepeatTicks--;
        }

        if (quickdrawRepeatTicks <= 0 && !quickdrawPendingFollowup) {
            finishQuickdraw();
        }
    }

    /**
     * Edge-triggered: holding block across ticks holsters only once, on the tick the input first
     * goes down.
     */
    private void tryQuickdrawHolsterInput() {
        boolean blockDown = isQuickdrawHolsterBlockDown();
        boolean blockPressed = blockDown && !quickdrawBlockInputDown;
        quickdrawBlockInputDown = blockDown;
        if (!blockPressed) {
            return;
        }

        tryConsumeQuickdrawHolster();
    }

    /**
     * Counts as down if the wantToBlock field is set or if a server player is blocking according
     * to StandBlockPacket.
     */
    private boolean isQuickdrawHolsterBlockDown() {
        if (wantToBlock) {
            return true;
        }
        return getUser() instanceof class_3222 player && StandBlockPacket.isBlocking(player);
    }

    /**
     * Succeeds only during a released quickdraw that has fired at least one shot and whose
     * post-shot window is still open. tryBlock also calls it, so a block inside the window becomes
     * a holster instead.
     */
    private boolean tryConsumeQuickdrawHolster() {
        if (!(getCurrentMove() instanceof QuickdrawMove)
                || !quickdrawReleased
                || quickdrawShotsFired <= 0
                || quickdrawHolsterWindowTicks <= 0) {
            return false;
        }

        beginQuickdrawHolster();
        return true;
    }

    /**
     * The refund is applied first, while the STAND_SP3 cooldown is still at its current value. The
     * move is then dropped, and the stand is stunned for the holster length while its countdown
     * runs. wantToBlock is cleared so the same press does not also start a block.
     */
    private void beginQuickdrawHolster() {
        applyQuickdrawHolsterCooldownRefund();
        quickdrawReleased = false;
        quickdrawPendingFollowup = false;
        quickdrawShotDelay = 0;
        quickdrawRepeatTicks = 0;
        quickdrawNextShotDelay = 0;
        quickdrawFollowupInputLockout = 0;
        quickdrawFullyCharged = false;
        quickdrawHolsterTicks = 0;
        quickdrawHolsterWindowTicks = 0;
        setQuickdrawCharging(false);
        setCurrentMove(null);
        setMoveStun(QUICKDRAW_HOLSTER_TICKS);
        quickdrawHolsterTicks = QUICKDRAW_HOLSTER_TICKS;
        setState(State.QUICKDRAW_HOLSTER);
        wantToBlock = false;
    }

    /**
     * The refund falls as more shots are fired; 5 and 6 shots both get 0.15. For example, with 280
     * ticks of cooldown left, holstering after 2 shots keeps 280 × 0.40 = 112. A shot count of 0
     * is treated as 1, and nothing changes when no cooldown is running.
     */
    private void applyQuickdrawHolsterCooldownRefund() {
        if (!hasUser()) {
            return;
        }

        int shotsFired = Math.min(QUICKDRAW_MAX_SHOTS, Math.max(1, quickdrawShotsFired));
        float refund =
                shotsFired == 1 ? 0.75f
                        : shotsFired == 2 ? 0.60f
                                : shotsFired == 3 ? 0.50f
                                        : shotsFired == 4 ? 0.25f
                                                : 0.15f;
        CommonCooldownsComponent cooldowns = JComponentPlatformUtils.getCooldowns(getUser());
        int currentCooldown = cooldowns.getCooldown(CooldownType.STAND_SP3);
        if (currentCooldown > 0) {
            cooldowns.setCooldown(CooldownType.STAND_SP3, Math.max(0, Math.round(currentCooldown * (1f - refund))));
        }
    }

    /**
     * When the countdown reaches zero, the revolver is removed and the idle distance and rotation
     * are restored. This is the only place the holster's presentation is undone.
     */
    private void tickQuickdrawHolster() {
        if (quickdrawHolsterTicks <= 0) {
            return;
        }

        quickdrawHolsterTicks--;
        if (quickdrawHolsterTicks <= 0) {
            resetQuickdrawPresentation();
        }
    }

    /**
     * Does nothing on the client or without a user, which leaves the shot count unchanged. The
     * STAND_SP3 cooldown starts with the first shot, not at charge. A revolver is put back into
     * the hand only if the main hand does not already hold the revolver item. Each shot restarts
     * the refire delay, the repeat countdown, the input lockout and the 5-tick holster window.
     */
    private void fireQuickdrawShot() {
        if (!hasUser() || method_37908().field_9236) {
            return;
        }

        positionForQuickdraw();
        if (!quickdrawCooldownStarted) {
            JComponentPlatformUtils.getCooldowns(getUser()).setCooldown(CooldownType.STAND_SP3, QUICKDRAW_COOLDOWN);
            quickdrawCooldownStarted = true;
        }
        if (!(method_6047().method_7909() instanceof FVRevolverItem)) {
            equipRevolver();
        }
        setState(quickdrawFullyCharged ? State.QUICKDRAW_FIRE_FAST : State.QUICKDRAW_FIRE_SLOW);
        fireRevolverFromRightHand(getUserOrThrow());
        quickdrawShotsFired++;
        quickdrawFollowupInputLockout = QUICKDRAW_FOLLOWUP_INPUT_LOCKOUT_TICKS;
        quickdrawPendingFollowup = false;
        quickdrawNextShotDelay = getQuickdrawRefireTicks();
        quickdrawRepeatTicks = getQuickdrawFireAnimTicks();
        quickdrawHolsterWindowTicks = QUICKDRAW_HOLSTER_WINDOW_TICKS;
    }

    /**
     * Spreads the knives evenly around the centre of the hand, 0.47 apart sideways. Three knives
     * give offsets of -0.47, 0 and 0.47; two give -0.235 and 0.235. A count below 1 is raised to
     * 1.
     */
    public void throwKnivesFromRightHand(class_1309 user, int knifeCount) {
        int count = Math.max(1, knifeCount);
        double spacing = count == 1 ? 0 : 0.47;
        double center = (count - 1) / 2.0;
        for (int i = 0; i < count; i++) {
            throwKnifeFromRightHand(user, (i - center) * spacing);
        }
    }

    public void throwKnifeFromRightHand(class_1309 user) {
        throwKnivesFromRightHand(user, 1);
    }

    /**
     * The sideways offset moves the hand origin before the aim is worked out, so each knife aims
     * from its own start point. Each knife is spawned 0.95 further along its direction.
     */
    private void throwKnifeFromRightHand(class_1309 user, double lateralOffset) {
        if (method_37908().field_9236) {
            return;
        }

        class_243 handOrigin = getRightHandProjectileOrigin(user)
                .method_1019(getProjectileRightVector(user).method_1021(lateralOffset));
        class_243 direction = getProjectileDirection(user, handOrigin);
        class_243 origin = handOrigin.method_1019(direction.method_1021(KNIFE_FORWARD_OFFSET));
        TWHVKnifeProjectile knife = new TWHVKnifeProjectile(method_37908(), user, this);

        knife.method_33574(origin);
        knife.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 3F, 0F);
        method_37908().method_8649(knife);
    }

    /**
     * Server only. Eight match projectiles are spawned around the hand origin, each at a separate
     * random offset. Unlike knives and the gas can, they skip getProjectileDirection and are
     * launched through method_24919 from the user's own rotation values.
     */
    public void throwMatchstickFromRightHand(class_1309 user) {
        if (method_37908().field_9236) {
            return;
        }

        class_243 handOrigin = getRightHandProjectileOrigin(user);
        class_5819 random = class_5819.method_43047();
        for (int i = 0; i < 8; i++) {
            TWHVMatchProjectile match = new TWHVMatchProjectile(user, method_37908());
            match.method_33574(handOrigin.method_1031(
                    random.method_43385(0, 0.5),
                    random.method_43385(0, 0.5),
                    random.method_43385(0, 0.5)
            ));
            match.method_24919(user, user.method_36455(), user.method_36454(), 0F, 0.4F, 5F);
            method_37908().method_8649(match);
        }
    }

    /**
     * Uses the same aim path as the knives, spawning 0.65 ahead of the hand. The can is given a
     * gas can item stack, and when the user's method_5809 check is true, the can gets
     * method_5639(60) before launch.
     */
    public void throwGasCanFromRightHand(class_1309 user) {
        if (method_37908().field_9236) {
            return;
        }

        class_243 handOrigin = getRightHandProjectileOrigin(user);
        class_243 direction = getProjectileDirection(user, handOrigin);
        class_243 origin = handOrigin.method_1019(direction.method_1021(GAS_CAN_FORWARD_OFFSET));
        GasCanProjectile gasCan = new GasCanProjectile(user, method_37908());

        gasCan.method_33574(origin);
        gasCan.method_16940(JItemRegistry.GAS_CAN.get().method_7854());
        if (user.method_5809()) {
            gasCan.method_5639(60);
        }
        gasCan.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, GAS_CAN_THROW_SPEED, 0.5F);
        method_37908().method_8649(gasCan);
    }

    /**
     * Reads the "Shots" count from the main-hand stack's tag. If it is below 1, it returns without
     * sound or projectile; otherwise it stores one less. The fire sound plays at the muzzle point,
     * not at the user.
     */
    private void fireRevolverFromRightHand(class_1309 user) {
        class_1799 revolver = this.method_6047();
        class_2487 data = revolver.method_7948();
        int shots = data.method_10550("Shots");
        if (shots < 1) {
            return;
        }

        data.method_10569("Shots", shots - 1);
        class_243 handOrigin = getRightHandProjectileOrigin(user);
        class_243 direction = getProjectileDirection(user, handOrigin);
        class_243 origin = handOrigin.method_1019(direction.method_1021(MUZZLE_FORWARD_OFFSET));

        method_37908().method_43128(null,
                origin.field_1352,
                origin.field_1351,
                origin.field_1350,
                JSoundRegistry.REVOLVER_FIRE.get(),
                class_3419.field_15248,
                1.0F,
                1.0F);

        TWHVBulletProjectile bullet = new TWHVBulletProjectile(method_37908(), user, this, 9, 10, 15, 5);
        bullet.method_33574(origin);
        bullet.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 10F, 0F);
        method_37908().method_8649(bullet);
    }

    /**
     * There are three cases. If the aim point is within 2.25 blocks of the eye, the normalised
     * look vector is used. If the vector from the hand to the aim point is nearly zero, or the
     * hand's line to it is blocked, the raw look vector is used. Otherwise the unit vector from
     * the hand to the aim point is used.
     */
    private class_243 getProjectileDirection(class_1309 user, class_243 origin) {
        class_243 target = getProjectileAimPoint(user);
        if (target.method_1025(user.method_33571()) <= CLOSE_PROJECTILE_LOOK_FALLBACK_RANGE * CLOSE_PROJECTILE_LOOK_FALLBACK_RANGE) {
            return user.method_5720().method_1029();
        }

        class_243 direction = target.method_1020(origin);
        if (direction.method_1027() < 1.0e-6 || isHandAimObstructed(user, origin, target)) {
            return user.method_5720();
        }
        return direction.method_1029();
    }

    /**
     * Casts from the user's eye along their look for up to 64 blocks through JUtils.raycastAll.
     * The filter excludes this stand, the user, and any entity for which method_5794 against
     * either of them is true. The hit position is used as the aim point.
     */
    private class_243 getProjectileAimPoint(class_1309 user) {
        class_243 eyePos = user.method_33571();
        class_243 end = eyePos.method_1019(user.method_5720().method_1021(PROJECTILE_AIM_RANGE));
        return JUtils.raycastAll(
                user,
                eyePos,
                end,
                class_3959.class_242.field_1348,
                class_1301.field_6157.and(entity -> entity != this
                        && entity != user
                        && !entity.method_5794(this)
                        && !entity.method_5794(user))
        ).method_17784();
    }

    /**
     * Casts a block ray from the hand origin to the aim point. It counts as blocked only for a
     * field_1332 hit that is closer than the target by more than 0.25 in squared distance. For
     * example, with a target 100 units squared away, a hit at 99.8 gives 100.05, which is not
     * below 100, so it is not treated as blocked.
     */
    private boolean isHandAimObstructed(class_1309 user, class_243 origin, class_243 target) {
        class_239 hit = method_37908().method_17742(new class_3959(
                origin,
                target,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                user
        ));
        return hit.method_17783() == class_239.class_240.field_1332
                && hit.method_17784().method_1025(origin) + 0.25 < target.method_1025(origin);
    }

    /**
     * Based on the stand's own position, but oriented by the user's flat look: 0.35 forward, 0.28
     * along the side vector and 1.15 up.
     */
    private class_243 getRightHandProjectileOrigin(class_1309 user) {
        class_243 flatForward = getFlatForward(user);
        class_243 right = getProjectileRightVector(user);
        return method_19538()
                .method_1019(flatForward.method_1021(0.35))
                .method_1019(right.method_1021(0.28))
                .method_1031(0, 1.15, 0);
    }

    /**
     * A horizontal vector at right angles to the flat forward vector. For example, a forward of
     * (0, 0, 1) gives (-1, 0, 0).
     */
    private class_243 getProjectileRightVector(class_1309 user) {
        class_243 flatForward = getFlatForward(user);
        return new class_243(-flatForward.field_1350, 0, flatForward.field_1352);
    }

    /**
     * Drops the vertical part of the look and normalises the rest. When the user looks straight up
     * or down, nothing horizontal is left, so a fixed (0, 0, 1) is returned instead of normalising
     * a zero vector.
     */
    private class_243 getFlatForward(class_1309 user) {
        class_243 look = user.method_5720();
        class_243 flatForward = new class_243(look.field_1352, 0, look.field_1350);
        if (flatForward.method_1027() < 1.0e-6) {
            return new class_243(0, 0, 1);
        }
        return flatForward.method_1029();
    }

    /**
     * Ends a quickdraw that ran its course: it clears the timers and flags, restores the idle
     * presentation, zeroes the stun and drops the move. The shot count and cooldown latch are
     * kept; only beginQuickdrawCharge or cancelQuickdraw reset them.
     */
    private void finishQuickdraw() {
        quickdrawReleased = false;
        quickdrawPendingFollowup = false;
        quickdrawShotDelay = 0;
        quickdrawRepeatTicks = 0;
        quickdrawNextShotDelay = 0;
        quickdrawFollowupInputLockout = 0;
        quickdrawFullyCharged = false;
        quickdrawHolsterTicks = 0;
        quickdrawHolsterWindowTicks = 0;
        setQuickdrawCharging(false);
        resetQuickdrawPresentation();
        setMoveStun(0);
        setCurrentMove(null);
    }

    /**
     * Resets every quickdraw field, including the shot count and cooldown latch, and restores the
     * idle presentation. Unlike finishQuickdraw, it leaves the current move and move stun alone.
     */
    public void cancelQuickdraw() {
        quickdrawReleased = false;
        quickdrawCooldownStarted = false;
        quickdrawShotDelay = 0;
        quickdrawShotsFired = 0;
        quickdrawRepeatTicks = 0;
        quickdrawNextShotDelay = 0;
        quickdrawFollowupInputLockout = 0;
        quickdrawPendingFollowup = false;
        quickdrawFullyCharged = false;
        quickdrawHolsterTicks = 0;
        quickdrawHolsterWindowTicks = 0;
        setQuickdrawCharging(false);
        resetQuickdrawPresentation();
    }

    /**
     * Picks the fast or slow value from the flag fixed at release. getQuickdrawRefireTicks below
     * follows the same rule.
     */
    private int getQuickdrawFireAnimTicks() {
        return quickdrawFullyCharged ? QUICKDRAW_FIRE_ANIM_FAST_TICKS : QUICKDRAW_FIRE_ANIM_SLOW_TICKS;
    }

    private int getQuickdrawRefireTicks() {
        return quickdrawFullyCharged ? QUICKDRAW_FAST_REFIRE_TICKS : QUICKDRAW_SLOW_REFIRE_TICKS;
    }

    /**
     * Writes only the tracked flag. No private field mirrors it.
     */
    private void setQuickdrawCharging(boolean charging) {
        this.field_6011.method_12778(QUICKDRAW_CHARGING, charging);
    }

    private void positionForQuickdraw() {
        setRotationOffset(QUICKDRAW_ROTATION_OFFSET);
        setDistanceOffset(QUICKDRAW_DISTANCE_OFFSET);
    }

    /**
     * Empties the stand's main hand and restores the idle distance and rotation from the stand
     * data.
     */
    private void resetQuickdrawPresentation() {
        clearHeldItem();
        setDistanceOffset(getStandData().getIdleDistance());
        setRotationOffset(getStandData().getIdleRotation());
    }

    /**
     * Puts the empty stack into the stand's main-hand slot.
     */
    private void clearHeldItem() {
        this.method_5673(class_1304.field_6173, class_1799.field_8037);
    }

    /**
     * While a toss move runs, a non-empty main hand is latched. Once no toss move is running, the
     * latched item is cleared once, unless it is the tagged revolver, which the quickdraw still
     * needs.
     */
    private void cleanupTossHeldItem() {
        boolean tossing = getCurrentMove() instanceof TossChargeMove || getCurrentMove() instanceof TossMove;
        if (tossing) {
            if (!method_6047().method_7960()) {
                tossHeldItem = true;
            }
            return;
        }

        if (!tossHeldItem) {
            return;
        }

        tossHeldItem = false;
        if (!isTWHVRevolver(method_6047())) {
            clearHeldItem();
        }
    }

    /**
     * A block press inside the post-shot window holsters the revolver. Only when that does not
     * apply does the normal block run.
     */
    @Override
    public void tryBlock() {
        if (tryConsumeQuickdrawHolster()) {
            return;
        }
        super.tryBlock();
    }

    /**
     * An offensive cancel of a time stop whose move stun is still above its windup point is
     * handled as a non-offensive cancel. Every other cancel is passed through unchanged.
     */
    @Override
    public void cancelMove(boolean offensiveCancel) {
        if (offensiveCancel
                && getCurrentMove() instanceof TimeStopMove
                && getMoveStun() > getCurrentMove().getWindupPoint()) {
            super.cancelMove(false);
            return;
        }
        super.cancelMove(offensiveCancel);
    }

    /**
     * Skips the sound when shouldNotPlaySummonSound says so; otherwise it plays the summon sound
     * at full volume and pitch.
     */
    protected void playSummonSound() {
        if (shouldNotPlaySummonSound()) {
            return;
        }
        this.playBoundSound(TWHVSoundRegistry.SUMMON.get(), 1.0F, 1.0F);
    }

    public void playSummonAnimation() {
        // The summon animation is sent from the client tick instead.
    }

    @Override
    public void method_5773() {
        if (!this.method_37908().field_9236) {
            // Holster input is read only on the server, and before super.method_5773 runs.
            tryQuickdrawHolsterInput();
        }
        super.method_5773();
        // The toss cleanup and holster countdown run after the base tick, on both client and
        // server.
        cleanupTossHeldItem();
        tickQuickdrawHolster();

        // The summon animation is sent once per entity on the client side. If sending throws
        // NullPointerException, the flag stays false and the send is retried next tick.
        if (this.method_37908().field_9236 && !summonAnimationStarted && isPlaySummonAnim()) {
            try {
                TWHV_SUMMON_ANIMATION.sendForEntity(this);
                summonAnimationStarted = true;
            } catch (NullPointerException ignored) {
            }
        }
    }

    @Override
    public @NonNull TheWorldHighVoltageEntity getThis() {
        return this;
    }

    /**
     * Height offsetting is switched off during the TIME_STOP state; otherwise the base class
     * decides.
     */
    @Override
    public boolean shouldOffsetHeight() {
        return getState() != State.TIME_STOP && super.shouldOffsetHeight();
    }

    // ========== Animation state ==========

    public enum State implements StandAnimationState<TheWorldHighVoltageEntity> {
        /**
         * Each constant wraps an animation command on "base_controller", and playAnimation sends
         * it for the stand.
         */
        IDLE(AzCommand.create(
                "base_controller",
                "animation.the_world_high_voltage.idle",
                AzPlayBehaviors.LOOP
        )),
        LIGHT(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.light",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        BLOCK(AzCommand.create(
                "base_controller",
                "animation.the_world_high_voltage.block",
                AzPlayBehaviors.LOOP
        )),
        HEAVY(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.donut",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        BARRAGE(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.barrage",
                AzPlayBehaviors.LOOP
        )),
        BARRAGE_FOLLOWUP(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.barrage_followup",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        CHOP(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.chop",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        KNIFE_THROW(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.knife_throw",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        KNIFE_SLICE(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.knife_slice",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        MATCH_TOSS(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.matchtoss",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        BARBED_WIRE_PLACE(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.barbed_wire_place",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        GAS_CAN(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.gas_can",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        TIME_STOP(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.timestop",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        /**
         * Loops so the charge pose holds for as long as the input keeps charging.
         */
        QUICKDRAW_CHARGE(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw_charge",
                AzPlayBehaviors.LOOP
        )),
        QUICKDRAW(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        /**
         * QUICKDRAW_SLOW, QUICKDRAW_FIRE_FAST, QUICKDRAW_FIRE_SLOW and QUICKDRAW_HOLSTER reuse
         * animation names with an extra set of arguments. These differ in their second float: 0.5,
         * 2.0, 0.75 and 0.4267.
         */
        QUICKDRAW_SLOW(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                0.0F,
                0.5F,
                0.0F,
                0.0F,
                false
        )),
        /**
         * Not set by the code here; fireQuickdrawShot chooses between QUICKDRAW_FIRE_FAST and
         * QUICKDRAW_FIRE_SLOW instead.
         */
        QUICKDRAW_FIRE(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw_fire",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        QUICKDRAW_FIRE_FAST(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw_fire",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                0.0F,
                2.0F,
                0.0F,
                0.0F,
                false
        )),
        QUICKDRAW_FIRE_SLOW(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw_fire",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                0.0F,
                0.75F,
                0.0F,
                0.0F,
                false
        )),
        QUICKDRAW_HOLSTER(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.quickdraw_holster",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME,
                0.0F,
                0.4267F,
                0.0F,
                0.0F,
                false
        )),
        GRAB(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.grab",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        GRAB_HIT(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.grabhit",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        LIGHT_FOLLOWUP(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.light_followup",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        /**
         * Reuses the looping idle animation. registerMoves uses it for both the forward and the
         * crouched time skip.
         */
        TIMESKIP(Attacks.createAnimationCommand(
                "base_controller",
                "animation.the_world_high_voltage.idle",
                AzPlayBehaviors.LOOP
        )),
        /**
         * These two animation names lack the stand-specific prefix that the other states use.
         */
        ITEM_TOSS_CHARGE(Attacks.createAnimationCommand(
                "base_controller",
                "itemthrow_charge",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME
        )),
        ITEM_TOSS(Attacks.createAnimationCommand(
                "base_controller",
                "itemthrow",
                AzPlayBehaviors.PLAY_ONCE
        ));

        /**
         * Built once per constant and shared by every entity that plays this state.
         */
        private final AzCommand animator;

        State(final AzCommand animator) {
            this.animator = animator;
        }

        @Override
        public void playAnimation(final TheWorldHighVoltageEntity attacker) {
            animator.sendForEntity(attacker);
        }
    }

    /**
     * Gives the base class every state, in declaration order.
     */
    @Override
    protected State[] getStateValues() {
        return State.values();
    }

    /**
     * The state the base class uses while blocking.
     */
    @Override
    public State getBlockState() {
        return State.BLOCK;
    }
}
