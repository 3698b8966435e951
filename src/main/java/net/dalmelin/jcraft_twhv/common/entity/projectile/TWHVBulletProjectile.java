/*
 * Bullet fired for a TheWorldHighVoltageEntity stand that filters its targets and wears down the
 * blocks it strikes. The stand passed at construction is stored so the target filter and the
 * entity-hit handler both ask TWHVProjectileUtil.shouldIgnoreSelfHit about the same stand. The
 * collision override adds block breakage, then hands control to BulletProjectile.
 */
package net.dalmelin.jcraft_twhv.common.entity.projectile;

import net.dalmelin.jcraft.common.entity.projectile.BulletProjectile;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * A {@link BulletProjectile} that ignores hits on its owner, the stand that fired it
 * and any stand whose user is the owner, and damages blocks it collides with.
 */
public class TWHVBulletProjectile extends BulletProjectile {
    /**
     * Breakage multiplier for struck blocks, half the knife's 0.1.
     */
    private static final float BLOCK_DAMAGE_STRENGTH = 0.05f;
    private final TheWorldHighVoltageEntity stand;

    public TWHVBulletProjectile(class_1937 world, class_1309 owner, TheWorldHighVoltageEntity stand, float caliber, float length, int stunTicks, float damage) {
        super(world, owner, caliber, length, stunTicks, damage);
        this.stand = stand;
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // The base check runs only for targets that are not the owner, this stand or a stand used
        // by the owner.
        return !TWHVProjectileUtil.shouldIgnoreSelfHit(this, stand, entity) && super.method_26958(entity);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (TWHVProjectileUtil.shouldIgnoreSelfHit(this, stand, entityHitResult.method_17782())) return;

        super.method_7454(entityHitResult);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // The type check against field_1332 is what permits the cast to class_3965 below. An owner
        // that is not a class_1309 skips the block damage, but the base collision still runs.
        if (hitResult.method_17783() == class_239.class_240.field_1332 && method_24921() instanceof class_1309 owner) {
            TWHVProjectileUtil.damageBlock(method_37908(), owner, ((class_3965) hitResult).method_17777(),
                    hitResult.method_17784(), method_18798(), BLOCK_DAMAGE_STRENGTH);
        }

        super.method_7488(hitResult);
    }
}
