// Stand-in for JCraft's simple attack base: hits the living entities in its hitbox in front of the stand for its damage and stun.
package net.dalmelin.jcraft.api.attack.moves;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;
import java.util.function.Supplier;

import lombok.Getter;

import net.dalmelin.jcraft.api.attack.enums.StunType;
import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.JParticleType;
import net.dalmelin.jcraft.common.util.JUtils;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3414;

public abstract class AbstractSimpleAttack<T extends AbstractSimpleAttack<T, A>, A extends StandEntity<A, ?>> extends AbstractMove<T, A> {
    @Getter
    private final float damage;
    @Getter
    private final int stun;
    @Getter
    private final float hitboxSize;
    @Getter
    private final float knockback;
    @Getter
    private final float offset;
    private Supplier<class_3414> impactSound;
    private double extraWidth;
    private double extraHeight;
    private double extraDepth;
    protected boolean launch;

    protected AbstractSimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance);
        this.damage = damage;
        this.stun = stun;
        this.hitboxSize = hitboxSize;
        this.knockback = knockback;
        this.offset = offset;
    }

    @Override
    protected T copyExtras(T copy) {
        AbstractSimpleAttack<T, A> c = copy;
        c.impactSound = impactSound;
        c.extraWidth = extraWidth;
        c.extraHeight = extraHeight;
        c.extraDepth = extraDepth;
        c.launch = launch;
        return super.copyExtras(copy);
    }

    @Override
    public Set<class_1309> perform(A attacker, class_1309 user) {
        Set<class_1309> targets = JUtils.targetsInFront(attacker, user, hitboxSize / 2 + offset, hitboxSize / 2, extraWidth, extraHeight, extraDepth);
        for (class_1309 target : targets) {
            hit(attacker, user, target);
        }
        return targets;
    }

    protected void hit(A attacker, class_1309 user, class_1309 target) {
        class_243 push = JUtils.flatLook(user).method_1021(knockback).method_1031(0, launch ? 0.6 : 0, 0);
        JUtils.damageLogic(user, target, damage, stun, push);
        if (impactSound != null) target.method_5783(impactSound.get(), 1f, 1f);
    }

    public T withImpactSound(Supplier<class_3414> sound) {
        impactSound = sound;
        return getThis();
    }

    public T withExtraHitBox(double width, double height, double depth) {
        extraWidth = width;
        extraHeight = height;
        extraDepth = depth;
        return getThis();
    }

    public T withExtraHitBox(double size) {
        return withExtraHitBox(size, size, size);
    }

    /**
     * The spark argument is ignored in this stub, and so are the arguments of withHitAnimation,
     * withStunType and withBlockStun below; each only returns the attack unchanged, unlike JCraft,
     * where these builders store the value so that it shapes the hit.
     */
    public T withHitSpark(JParticleType spark) {
        return getThis();
    }

    public T withHitAnimation(CommonHitPropertyComponent.HitAnimation animation) {
        return getThis();
    }

    public T withStunType(StunType type) {
        return getThis();
    }

    public T withLaunch() {
        launch = true;
        return getThis();
    }

    public T withBlockStun(int ticks) {
        return getThis();
    }

    public abstract static class Type<M extends AbstractSimpleAttack<M, ?>> extends AbstractMove.Type<M> {
        /** Whether the attack launches what it hits. */
        protected RecordCodecBuilder<M, Boolean> attackExtras() {
            return Codec.BOOL.optionalFieldOf("launch", false).forGetter(move -> move.launch);
        }

        protected RecordCodecBuilder<M, Float> damage() {
            return Codec.FLOAT.fieldOf("damage").forGetter(AbstractSimpleAttack::getDamage);
        }

        protected RecordCodecBuilder<M, Integer> stun() {
            return Codec.INT.fieldOf("stun").forGetter(AbstractSimpleAttack::getStun);
        }

        protected RecordCodecBuilder<M, Float> hitboxSize() {
            return Codec.FLOAT.fieldOf("hitbox_size").forGetter(AbstractSimpleAttack::getHitboxSize);
        }

        protected RecordCodecBuilder<M, Float> knockback() {
            return Codec.FLOAT.optionalFieldOf("knockback", 0f).forGetter(AbstractSimpleAttack::getKnockback);
        }

        protected RecordCodecBuilder<M, Float> offset() {
            return Codec.FLOAT.optionalFieldOf("offset", 0f).forGetter(AbstractSimpleAttack::getOffset);
        }
    }
}
