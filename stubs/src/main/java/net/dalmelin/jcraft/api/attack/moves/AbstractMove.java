// Stand-in for JCraft's AbstractMove: a move's timing, flags, sound, animation and variants, its hooks, and its data codec helpers.
package net.dalmelin.jcraft.api.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;
import java.util.function.Supplier;

import lombok.Getter;

import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.enums.MoveInputType;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public abstract class AbstractMove<T extends AbstractMove<T, A>, A extends StandEntity<A, ?>> {
    /** Any move, read by its "type". */
    public static final Codec<AbstractMove<?, ?>> CODEC = MoveType.CODEC.dispatch("type", AbstractMove::getMoveType, MoveType::getCodec);

    @Getter
    private final int cooldown;
    @Getter
    private final int windup;
    @Getter
    private final int duration;
    @Getter
    private final float moveDistance;
    protected boolean ranged;
    @Getter
    protected boolean copyOnUse;
    @Getter
    protected boolean manualCooldown;
    @Getter
    protected boolean charge;
    private boolean hyperArmor;
    @Getter
    private StandAnimationState<?> anim;
    private Supplier<class_3414> sound;
    @Getter
    private class_2561 name;
    @Getter
    private AbstractMove<?, ?> crouchingVariant;
    @Getter
    private AbstractMove<?, ?> aerialVariant;
    @Getter
    private AbstractMove<?, ?> followup;

    protected AbstractMove(int cooldown, int windup, int duration, float moveDistance) {
        this.cooldown = cooldown;
        this.windup = windup;
        this.duration = duration;
        this.moveDistance = moveDistance;
    }

    /** Shared moves are not read from data here. */
    public MoveType<T> getMoveType() {
        return null;
    }

    protected abstract T getThis();

    public abstract T copy();

    public abstract Set<class_1309> perform(A attacker, class_1309 user);

    protected T copyExtras(T copy) {
        AbstractMove<T, A> c = copy;
        c.hyperArmor = hyperArmor;
        c.anim = anim;
        c.sound = sound;
        c.name = name;
        c.crouchingVariant = crouchingVariant;
        c.aerialVariant = aerialVariant;
        c.followup = followup;
        return copy;
    }

    public void onInitiate(A attacker) {
        if (sound != null) attacker.playBoundSound(sound.get(), 1f, 1f);
    }

    public void activeTick(A attacker, int moveStun) {
    }

    /** By default a move performs once, when its move stun reaches the windup point. */
    public boolean shouldPerform(A attacker, int moveStun) {
        return moveStun == getWindupPoint();
    }

    public void onCancel(A attacker) {
    }

    public void onUserMoveInput(A attacker, MoveInputType type, boolean pressed, boolean moveInitiated) {
    }

    public boolean onInitMove(A attacker, MoveClass moveClass) {
        return false;
    }

    public int getWindupPoint() {
        return duration - windup;
    }

    public T withAnim(StandAnimationState<?> anim) {
        this.anim = anim;
        return getThis();
    }

    public T withSound(Supplier<class_3414> sound) {
        this.sound = sound;
        return getThis();
    }

    /**
     * The description argument is dropped in this stub, unlike JCraft, whose move keeps it along
     * with the name.
     */
    public T withInfo(class_2561 name, class_2561 description) {
        this.name = name;
        return getThis();
    }

    public T withCrouchingVariant(AbstractMove<?, ?> move) {
        crouchingVariant = move;
        return getThis();
    }

    public T withAerialVariant(AbstractMove<?, ?> move) {
        aerialVariant = move;
        return getThis();
    }

    public T withFollowup(AbstractMove<?, ?> move) {
        followup = move;
        return getThis();
    }

    /**
     * This stub marks nothing, unlike JCraft, where withHoldable makes the move holdable.
     */
    public T withHoldable() {
        return getThis();
    }

    public T withHyperArmor() {
        hyperArmor = true;
        return getThis();
    }

    /** Takes the variants and follow-up of the move this one replaces, where it has none of its own. */
    public void inheritVariants(AbstractMove<?, ?> replaced) {
        if (crouchingVariant == null) crouchingVariant = replaced.crouchingVariant;
        if (aerialVariant == null) aerialVariant = replaced.aerialVariant;
        if (followup == null) followup = replaced.followup;
    }

    public boolean hasHyperArmor() {
        return hyperArmor;
    }

    public static boolean mayBreak(class_1937 world, class_1297 entity, class_2338 pos, class_2680 state) {
        return JUtils.mayAlter(world, entity, pos, state);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (name == null ? "" : " " + name.getString());
    }

    public abstract static class Type<M extends AbstractMove<M, ?>> extends MoveType<M> {
        protected abstract App<RecordCodecBuilder.Mu<M>, M> buildCodec(RecordCodecBuilder.Instance<M> instance);

        @Override
        protected Codec<M> createCodec() {
            return RecordCodecBuilder.create(this::buildCodec);
        }

        /** The move's sound, by id; empty for none. */
        protected RecordCodecBuilder<M, String> extras() {
            return Codec.STRING.optionalFieldOf("sound", "").forGetter(move -> "");
        }

        protected RecordCodecBuilder<M, Integer> cooldown() {
            return Codec.INT.fieldOf("cooldown").forGetter(AbstractMove::getCooldown);
        }

        protected RecordCodecBuilder<M, Integer> windup() {
            return Codec.INT.fieldOf("windup").forGetter(AbstractMove::getWindup);
        }

        protected RecordCodecBuilder<M, Integer> duration() {
            return Codec.INT.fieldOf("duration").forGetter(AbstractMove::getDuration);
        }

        protected RecordCodecBuilder<M, Float> moveDistance() {
            return Codec.FLOAT.optionalFieldOf("move_distance", 0.75f).forGetter(AbstractMove::getMoveDistance);
        }

        protected static <M extends AbstractMove<M, ?>> M withExtras(M move, String sound) {
            if (!sound.isEmpty()) {
                class_3414 event = class_2378.of(class_7924.field_41225).method_10223(new class_2960(sound));
                move.withSound(() -> event);
            }
            return move;
        }

        protected Function5<String, Integer, Integer, Integer, Float, M> applyExtras(Function4<Integer, Integer, Integer, Float, M> ctor) {
            return (extras, cooldown, windup, duration, moveDistance) -> withExtras(ctor.apply(cooldown, windup, duration, moveDistance), extras);
        }

        protected <P> Function6<String, Integer, Integer, Integer, Float, P, M> applyExtras(Function5<Integer, Integer, Integer, Float, P, M> ctor) {
            return (extras, cooldown, windup, duration, moveDistance, p) -> withExtras(ctor.apply(cooldown, windup, duration, moveDistance, p), extras);
        }

        protected App<RecordCodecBuilder.Mu<M>, M> baseDefault(RecordCodecBuilder.Instance<M> instance, Function4<Integer, Integer, Integer, Float, M> ctor) {
            return instance.group(extras(), cooldown(), windup(), duration(), moveDistance()).apply(instance, applyExtras(ctor));
        }
    }
}
