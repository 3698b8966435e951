// Stand-in for JCraft's JUtils: stand lookup, raycasts, targets in front of a stand, hit and projectile damage logic, and build permission.
package net.dalmelin.jcraft.common.util;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.dalmelin.jcraft.api.component.living.CommonHitPropertyComponent;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3959;

public final class JUtils {
    /** The stun a hit leaves on its target. */
    public static final class_1291 STUN = new class_1291("jcraft:daze");

    private JUtils() {
    }

    public static StandEntity<?, ?> getStand(class_1309 user) {
        return StandEntity.of(user);
    }

    public static class_1309 getUserIfStand(class_1309 entity) {
        return entity instanceof StandEntity<?, ?> stand ? stand.getUser() : entity;
    }

    public static class_243 flatLook(class_1297 entity) {
        double yaw = Math.toRadians(entity.method_36454());
        return new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    /** The nearest block or matching entity on the segment, or a miss at its end. */
    public static class_239 raycastAll(class_1297 entity, class_243 start, class_243 end, class_3959.class_242 fluid, Predicate<class_1297> predicate) {
        return entity.method_37908().raycastWithEntities(entity, start, end, 0, predicate);
    }

    /** Living entities in a box ahead of the stand, other than the user, its stands and spectators. */
    public static Set<class_1309> targetsInFront(class_1297 stand, class_1309 user, double forward, double half, double extraWidth, double extraHeight, double extraDepth) {
        class_243 c = stand.method_19538().method_1019(flatLook(user).method_1021(forward)).method_1031(0, 1, 0);
        double w = half + Math.max(extraWidth, extraDepth);
        class_238 box = new class_238(c.field_1352 - w, c.field_1351 - half - extraHeight, c.field_1350 - w, c.field_1352 + w, c.field_1351 + half + extraHeight, c.field_1350 + w);
        Set<class_1309> targets = new LinkedHashSet<>();
        for (class_1297 e : stand.method_37908().method_8333(stand, box, e -> e instanceof class_1309 && e != user && e.method_5805() && !e.method_7325())) {
            if (getUserIfStand((class_1309) e) != user) targets.add((class_1309) e);
        }
        return targets;
    }

    public static void damageLogic(class_1297 attacker, class_1309 target, float damage, int stun, class_243 push) {
        target.method_5643(new class_1282("stand", attacker), damage);
        if (stun > 0) target.method_6092(new class_1293(STUN, stun, 0));
        target.method_18799(target.method_18798().method_1019(push));
    }

    public static void projectileDamageLogic(class_1676 projectile, class_1937 world, class_1297 target, class_243 knockback, int stun, int hits,
            boolean blockable, float damage, int blockStun, CommonHitPropertyComponent.HitAnimation animation, boolean launch, boolean unblockable, boolean overrideStun) {
        if (target instanceof class_1309 living) {
            damageLogic(projectile.method_24921() == null ? projectile : projectile.method_24921(), living, damage, stun, knockback);
        }
    }

    public static boolean mayAlter(class_1937 world, class_1297 entity, class_2338 pos, class_2680 state) {
        return !(entity instanceof class_1657 player) || !(player.gameMode().equals("adventure") || player.gameMode().equals("spectator"));
    }
}
