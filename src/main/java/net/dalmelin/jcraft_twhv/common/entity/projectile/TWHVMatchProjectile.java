/*
 * Match projectile that, on each server tick after the base tick, looks nearby for something to
 * set alight. It checks its own block position for a plant and then for a grass block. It then
 * does the same for each neighbour in class_2350.class_2353.field_11062, and finally tries a grass
 * block at the position from method_10074. The first success places fire and ends the match, so
 * each tick sets at most one fire. Plants are replaced by fire in place, while grass gets fire in
 * the block above it, and both depend on canAlter allowing the target position.
 */
package net.dalmelin.jcraft_twhv.common.entity.projectile;

import net.dalmelin.jcraft.common.entity.projectile.MatchProjectile;
import net.dalmelin.jcraft.common.util.JUtils;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_4770;

public class TWHVMatchProjectile extends MatchProjectile {

    public TWHVMatchProjectile(class_1309 shooter, class_1937 level) {
        super(shooter, level);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only handle fire ignition on server side
        if (!method_37908().field_9236) {
            checkPlantIgnition();
        }
    }

    private void checkPlantIgnition() {
        class_2338 pos = method_24515();

        // Check current position and adjacent positions
        if (tryIgnitePlantAt(pos)) return;
        if (tryIgniteGrassBlockAt(pos)) return;

        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 checkPos = pos.method_10093(direction);
            if (tryIgnitePlantAt(checkPos)) return;
            if (tryIgniteGrassBlockAt(checkPos)) return;
        }

        // Only grass is tried at this position; a plant here is not checked.
        tryIgniteGrassBlockAt(pos.method_10074());
    }

    private boolean tryIgnitePlantAt(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        if (isIgnitablePlant(state) && canAlter(pos)) {
            // Place fire at the plant position
            method_37908().method_8652(pos, class_4770.method_24416(method_37908(), pos), 11);
            method_31472();
            return true;
        }
        return false;
    }

    private boolean tryIgniteGrassBlockAt(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        // Only handle grass blocks here (plants are handled by isIgnitablePlant)
        if (!state.method_27852(class_2246.field_10219)) return false;

        // Place fire above the grass block if that space is air or replaceable
        class_2338 firePos = pos.method_10093(class_2350.field_11036);
        class_2680 above = method_37908().method_8320(firePos);
        if (above.method_26215() || above.method_26164(class_3481.field_44471)) {
            // Permission is checked on the block above, where the fire goes, not on the grass
            // itself.
            if (!canAlter(firePos)) return false;
            method_37908().method_8652(firePos, class_4770.method_24416(method_37908(), firePos), 11);
            method_31472();
            return true;
        }

        return false;
    }

    private boolean isIgnitablePlant(class_2680 state) {
        // Matches any of three block tags or one of a fixed set of single blocks. To make more
        // blocks burn, add them to this chain.
        return state.method_26164(class_3481.field_15462) || state.method_26164(class_3481.field_20339) ||
                state.method_26164(class_3481.field_20341) ||
                state.method_27852(class_2246.field_10479) ||
                state.method_27852(class_2246.field_10112) ||
                state.method_27852(class_2246.field_10428) ||
                state.method_27852(class_2246.field_10214) ||
                state.method_27852(class_2246.field_10313) ||
                state.method_27852(class_2246.field_10597) ||
                state.method_27852(class_2246.field_22125) ||
                state.method_27852(class_2246.field_22116) ||
                state.method_27852(class_2246.field_22117) ||
                state.method_27852(class_2246.field_22123) ||
                state.method_27852(class_2246.field_22124) ||
                state.method_27852(class_2246.field_23078) ||
                state.method_27852(class_2246.field_23079) ||
                state.method_27852(class_2246.field_28675) ||
                state.method_27852(class_2246.field_28676) ||
                state.method_27852(class_2246.field_28686) ||
                state.method_27852(class_2246.field_28678) ||
                state.method_27852(class_2246.field_28679) ||
                state.method_27852(class_2246.field_28680) ||
                state.method_27852(class_2246.field_16999);
    }

    /**
     * Checks whether the block may be altered or not.
     */
    private boolean canAlter(class_2338 pos) {
        // With no owner, or an owner that is not a class_1309, the match may alter any block; only
        // a living owner is checked through JUtils.mayAlter.
        return !(method_24921() instanceof class_1309 owner) || JUtils.mayAlter(method_37908(), owner, pos, null);
    }
}
