package net.dalmelin.jcraft_twhv.common.entity.projectile;

import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.misc.JBlockBreaker;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

final class TWHVProjectileUtil {
    private TWHVProjectileUtil() {
    }

    /**
     * Whether the given projectile should ignore a hit against {@code entity}.
     * True when there is no target, the target is the stand itself, the projectile owner,
     * or a stand whose user is the owner.
     */
    static boolean shouldIgnoreSelfHit(class_1676 projectile, TheWorldHighVoltageEntity stand, class_1297 entity) {
        // A null target counts as ignored, so callers treat it as no hit.
        if (entity == null || entity == stand) return true;

        class_1297 owner = projectile.method_24921();
        if (entity == owner) return true;

        // A stand-user match is only possible when both the owner and the target are living.
        if (!(owner instanceof class_1309 ownerLiving)) return false;
        if (!(entity instanceof class_1309 hitLiving)) return false;

        class_1309 hitUser = JUtils.getUserIfStand(hitLiving);
        // Users are compared by UUID, not by reference.
        return hitUser != null && hitUser.method_5667().equals(ownerLiving.method_5667());
    }

    /**
     * Damages a single block hit by a projectile with the specified breakage multiplier,
     * if the owner may break it.
     */
    static void damageBlock(class_1937 world, class_1309 owner, class_2338 pos, class_243 origin, class_243 velocity, float breakageMultiplier) {
        // Block damage runs on the server only. Client calls return without effect.
        if (world.field_9236) return;
        if (owner == null || pos == null) return;
        // Air is skipped before the permission and breakage work.
        if (world.method_8320(pos).method_26215()) return;
        if (!AbstractMove.mayBreak(world, owner, pos, null)) return;

        float breakage = JBlockBreaker.calcBreakageForProjectile(world, pos, velocity, breakageMultiplier);
        // Zero or negative breakage leaves the block untouched.
        if (breakage > 0) JBlockBreaker.setBreakState(world, owner, pos, breakage, origin);
    }
}
