// Stand-in for JCraft's StandEntity: follows its user, runs its moves (move stun, windup, perform, cancel, follow-ups), blocks, grabs and summons.
package net.dalmelin.jcraft.api.stand;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.common.util.CooldownType;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft.common.util.StandAnimationState;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.server.MinecraftServerLog;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import org.joml.Vector3f;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class StandEntity<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> extends class_1308 {
    private static final class_2940<Integer> USER_ID = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> STATE = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> SKIN = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> PLAY_SUMMON_ANIM = class_2945.method_12791(StandEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> REMOTE_SNEAK = class_2945.method_12791(StandEntity.class, class_2943.field_13323);
    /** Move stun left after an offensive cancel. */
    private static final int CANCEL_STUN = 10;
    private static final Map<Class<?>, StandData> DATA = new HashMap<>();

    @Getter
    private final StandType standType;
    @Getter
    private final MoveMap<E, S> moveMap = new MoveMap<>();
    @Getter
    protected Vector3f[] auraColors = new Vector3f[0];
    public boolean wantToBlock;
    @Getter
    private boolean blocking;
    @Getter
    @Setter
    private AbstractMove<?, ? super E> currentMove;
    @Getter
    @Setter
    private int moveStun;
    @Getter
    @Setter
    private float distanceOffset;
    @Getter
    @Setter
    private float rotationOffset;
    @Setter
    private boolean silentSummon;
    private class_1309 grabbed;
    private int grabTicks;
    private double grabOffset;

    protected StandEntity(StandType standType, class_1937 world) {
        super((net.minecraft.class_1299) standType.getEntityType(), world);
        this.standType = standType;
        resetOffsets();
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(USER_ID, -1);
        field_6011.method_12784(STATE, 0);
        field_6011.method_12784(SKIN, 0);
        field_6011.method_12784(PLAY_SUMMON_ANIM, false);
        field_6011.method_12784(REMOTE_SNEAK, false);
    }

    public abstract E getThis();

    protected abstract S[] getStateValues();

    public abstract S getBlockState();

    public StandData getStandData() {
        return DATA.computeIfAbsent(getClass(), type -> {
            try {
                return (StandData) type.getField("DATA").get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No stand data in " + type, e);
            }
        });
    }

    public class_1309 getUser() {
        return method_37908().method_8469(field_6011.method_12789(USER_ID)) instanceof class_1309 user ? user : null;
    }

    public void setUser(class_1309 user) {
        field_6011.method_12778(USER_ID, user == null ? -1 : user.method_5628());
    }

    public boolean hasUser() {
        return getUser() != null;
    }

    public class_1309 getUserOrThrow() {
        class_1309 user = getUser();
        if (user == null) throw new IllegalStateException("Stand has no user");
        return user;
    }

    public boolean isRemote() {
        return method_37908().field_9236;
    }

    public boolean getRemoteSneakInput() {
        return field_6011.method_12789(REMOTE_SNEAK);
    }

    public int getSkin() {
        return field_6011.method_12789(SKIN);
    }

    public void setSkin(int skin) {
        field_6011.method_12778(SKIN, skin);
    }

    public S getState() {
        return getStateValues()[field_6011.method_12789(STATE)];
    }

    public void setState(S state) {
        field_6011.method_12778(STATE, state.ordinal());
        if (!isRemote()) state.playAnimation(getThis());
    }

    public boolean shouldOffsetHeight() {
        return true;
    }

    public boolean initMove(MoveClass moveClass) {
        if (!hasUser()) return false;
        if (currentMove != null) return currentMove.onInitMove(getThis(), moveClass);
        if (moveStun > 0) return false;
        MoveMap.Entry<E, S> entry = moveMap.get(moveClass);
        if (entry == null) return false;
        class_1309 user = getUserOrThrow();
        AbstractMove move = entry.getMove();
        S state = entry.getState();
        if (user.method_5715() && move.getCrouchingVariant() != null) {
            move = move.getCrouchingVariant();
            state = stateFor(move, entry.getCrouchingState(), state);
        } else if (!user.method_24828() && move.getAerialVariant() != null) {
            move = move.getAerialVariant();
            state = stateFor(move, entry.getAerialState(), state);
        }
        return handleMove(move, CooldownType.fromMoveClass(moveClass), state);
    }

    private S stateFor(AbstractMove<?, ?> move, S variantState, S fallback) {
        if (variantState != null) return variantState;
        for (S state : getStateValues()) {
            if (state == move.getAnim()) return state;
        }
        return fallback;
    }

    /** Starts the move unless the user's cooldown of that type runs; sets the cooldown unless the move handles it. */
    public boolean handleMove(AbstractMove<?, ? super E> move, CooldownType type, S state) {
        if (!hasUser() || JComponentPlatformUtils.getCooldowns(getUserOrThrow()).getCooldown(type) > 0) return false;
        AbstractMove<?, ? super E> used = move.isCopyOnUse() ? (AbstractMove) move.copy() : move;
        setMove(used, state);
        if (!used.isManualCooldown()) JComponentPlatformUtils.getCooldowns(getUserOrThrow()).setCooldown(type, used.getCooldown());
        return true;
    }

    public void setMove(AbstractMove<?, ? super E> move, S state) {
        currentMove = move;
        blocking = false;
        distanceOffset = -move.getMoveDistance();
        rotationOffset = 0;
        ((AbstractMove) move).onInitiate(getThis());
        moveStun = move.getDuration();
        setState(state);
        MinecraftServerLog.log("move " + move + " (" + state + ") on " + this);
    }

    /** Starts the current move's follow-up when the input matches the follow-up's move class. */
    public boolean tryFollowUp(MoveClass input, MoveClass followupClass) {
        if (input != followupClass || currentMove == null || currentMove.getFollowup() == null || !hasUser()) return false;
        AbstractMove followup = currentMove.getFollowup();
        MoveMap.Entry<E, S> entry = moveMap.get(followupClass);
        S state = stateFor(followup, entry == null ? null : entry.getFollowupState(), getState());
        AbstractMove used = followup.isCopyOnUse() ? followup.copy() : followup;
        setMove(used, state);
        if (!used.isManualCooldown() && used.getCooldown() > 0) {
            JComponentPlatformUtils.getCooldowns(getUserOrThrow()).setCooldown(CooldownType.fromMoveClass(followupClass), used.getCooldown());
        }
        return true;
    }

    public void cancelMove(boolean offensiveCancel) {
        AbstractMove move = currentMove;
        if (move == null) return;
        currentMove = null;
        move.onCancel(getThis());
        moveStun = offensiveCancel ? CANCEL_STUN : 0;
        MinecraftServerLog.log("move " + move + " cancelled" + (offensiveCancel ? " offensively" : "") + " on " + this);
        toIdle();
    }

    public void tryBlock() {
        if (currentMove == null && moveStun <= 0) {
            blocking = true;
            setState(getBlockState());
        }
    }

    public void grab(class_1309 target, int ticks, double offset) {
        grabbed = target;
        grabTicks = ticks;
        grabOffset = offset;
    }

    private void resetOffsets() {
        distanceOffset = getStandData().getIdleDistance();
        rotationOffset = getStandData().getIdleRotation();
    }

    private void toIdle() {
        resetOffsets();
        setState(getStateValues()[0]);
    }

    public boolean shouldNotPlaySummonSound() {
        return silentSummon;
    }

    public boolean isPlaySummonAnim() {
        return field_6011.method_12789(PLAY_SUMMON_ANIM);
    }

    public void setPlaySummonAnim(boolean play) {
        field_6011.method_12778(PLAY_SUMMON_ANIM, play);
    }

    protected void playSummonSound() {
        if (!shouldNotPlaySummonSound()) playBoundSound(getStandData().getSummonData().sound().get(), 1f, 1f);
    }

    public void playSummonAnimation() {
        AzCommand.create("base_controller", "summon", AzPlayBehaviors.PLAY_ONCE).sendForEntity(this);
    }

    /** Called once the stand has been spawned by a summon. */
    public void summoned() {
        playSummonSound();
        playSummonAnimation();
    }

    public void playBoundSound(class_3414 sound, float volume, float pitch) {
        method_5783(sound, volume, pitch);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (isRemote()) return;
        class_1309 user = getUser();
        if (user == null) return;
        if (!user.method_5805()) {
            method_31472();
            return;
        }
        follow(user);
        if (blocking && !wantToBlock) {
            blocking = false;
            toIdle();
        }
        if (currentMove == null && moveStun <= 0) return;
        if (moveStun > 0) moveStun--;
        AbstractMove move = currentMove;
        if (move != null) {
            move.activeTick(getThis(), moveStun);
            if (currentMove == move && move.shouldPerform(getThis(), moveStun)) move.perform(getThis(), user);
        }
        // A charge move is not ended at zero move stun: it ends itself once its charge is spent.
        if (moveStun <= 0 && (currentMove == null || !currentMove.isCharge())) {
            currentMove = null;
            toIdle();
        }
    }

    private void follow(class_1309 user) {
        double angle = Math.toRadians(user.method_36454() + rotationOffset);
        class_243 behind = new class_243(Math.sin(angle), 0, -Math.cos(angle)).method_1021(distanceOffset);
        method_33574(user.method_19538().method_1019(behind).method_1031(0, shouldOffsetHeight() ? 0.2 : 0, 0));
        method_36456(user.method_36454());
        method_36457(user.method_36455());
        field_6011.method_12778(REMOTE_SNEAK, user.method_5715());
        if (grabbed != null && grabTicks-- > 0) {
            grabbed.method_33574(method_19538().method_1019(JUtils.flatLook(user).method_1021(grabOffset)));
            grabbed.method_18799(class_243.field_1353);
        }
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public String toString() {
        return super.toString() + (hasUser() ? " of " + getUser() : "");
    }

    /** A stand of the user, if one is out. */
    public static StandEntity<?, ?> of(class_1297 user) {
        for (class_1297 e : user.method_37908().entities()) {
            if (e instanceof StandEntity<?, ?> stand && !stand.method_31481() && stand.getUser() == user) return stand;
        }
        return null;
    }
}
