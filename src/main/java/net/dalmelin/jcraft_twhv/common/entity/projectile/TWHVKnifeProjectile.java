/*
 * Knife thrown for a TheWorldHighVoltageEntity stand that replaces the inherited entity-hit
 * handling with its own damage, stun and stab logic, then ends itself. A block hit wears the block
 * down and marks the knife as landed. Each server tick counts toward a 300-tick lifetime, and a
 * knife that has landed and later has field_7588 cleared is ended at once. The lifetime counter
 * and the landed flag are written to NBT and read back, so both survive saving and loading.
 */
package net.dalmelin.jcraft_twhv.common.entity.projectile;

import lombok.NonNull;

import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.common.entity.projectile.KnifeProjectile;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class TWHVKnifeProjectile extends KnifeProjectile {
    /**
     * Counted only on the server; the knife ends on the tick the counter reaches this value.
     */
    private static final int MAX_LIFETIME_TICKS = 300;
    private static final int STUN_TICKS = 10;
    private static final int BLOCK_STUN_TICKS = 4;
    private static final float BLOCK_DAMAGE_STRENGTH = 0.1f;
    private static final String LIFETIME_NBT = "TWHVLife";
    private static final String LANDED_NBT = "TWHVLanded";
    private final TheWorldHighVoltageEntity stand;
    private int lifetimeTicks;
    private boolean landedInBlock;

    public TWHVKnifeProjectile(class_1937 world, class_1309 owner, TheWorldHighVoltageEntity stand) {
        super(world, owner);
        this.stand = stand;
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return !TWHVProjectileUtil.shouldIgnoreSelfHit(this, stand, entity) && super.method_26958(entity);
    }

    @Override
    protected void method_7454(@NonNull class_3966 entityHitResult) {
        if (TWHVProjectileUtil.shouldIgnoreSelfHit(this, stand, entityHitResult.method_17782())) return;

        // Hit handling is done here on the server only, without calling the super class
        if (method_37908().field_9236) return;

        class_1297 entity = entityHitResult.method_17782();
        class_1297 owner = method_24921();
        // Because && binds tighter than ||, this returns when owner is non-null and
        // owner.method_5626(entity) holds, or when entity is the owner.
        if (owner != null && owner.method_5626(entity) || entity == owner) {
            return;
        }

        if (method_5809()) {
            entity.method_5639(5);
        }

        // Passes STUN_TICKS (10) and BLOCK_STUN_TICKS (4) with the MID hit animation.
        JUtils.projectileDamageLogic(
                this,
                method_37908(),
                entity,
                class_243.field_1353,
                STUN_TICKS,
                1,
                false,
                2f,
                BLOCK_STUN_TICKS,
                CommonHitPropertyComponent.HitAnimation.MID,
                false, false, false
        );

        this.method_5783(class_3417.field_15213, 1.0F, 1.0F);
        if (entity instanceof class_1309 living) {
            JComponentPlatformUtils.getMiscData(living).stab();
        }

        // An entity hit always ends the knife here, and super.method_7454 is never reached.
        method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        if (method_24921() instanceof class_1309 owner) {
            TWHVProjectileUtil.damageBlock(method_37908(), owner, blockHitResult.method_17777(), blockHitResult.method_17784(), method_18798(), BLOCK_DAMAGE_STRENGTH);
        }
        super.method_24920(blockHitResult);
        // Set after the base block handling; method_5773 also sets it whenever field_7588 holds.
        landedInBlock = true;
    }

    @Override
    protected @NonNull class_1799 method_7445() {
        // Returns the shared empty stack, so the knife yields no item.
        return class_1799.field_8037;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;

        // The knife stays alive while field_7588 holds. Once it has landed and field_7588 is
        // cleared, it is ended at once instead of flying on.
        if (field_7588) {
            landedInBlock = true;
        } else if (landedInBlock) {
            method_31472();
            return;
        }

        // Counts every server tick, whether the knife is landed or in flight. For example, a knife
        // that lands at tick 100 still ends when the count reaches 300.
        ++lifetimeTicks;
        if (lifetimeTicks >= MAX_LIFETIME_TICKS) {
            method_31472();
        }
    }

    @Override
    public void method_5652(@NonNull class_2487 tag) {
        super.method_5652(tag);

        // These keys match the ones read in method_5749, so a reloaded knife resumes its count and
        // its landed state.
        tag.method_10569(LIFETIME_NBT, lifetimeTicks);
        tag.method_10556(LANDED_NBT, landedInBlock);
    }

    @Override
    public void method_5749(@NonNull class_2487 tag) {
        super.method_5749(tag);

        lifetimeTicks = tag.method_10550(LIFETIME_NBT);
        landedInBlock = tag.method_10577(LANDED_NBT);
    }
}
