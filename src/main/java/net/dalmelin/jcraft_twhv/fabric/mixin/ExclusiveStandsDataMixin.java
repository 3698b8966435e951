/*
 * After ExclusiveStandsData is constructed from a compound tag, replaces legacy stand identifiers
 * in its usedStands set with the current one. The shadowed field gives the mixin direct access to
 * that set.
 */
package net.dalmelin.jcraft_twhv.fabric.mixin;

import java.util.Set;

import net.dalmelin.jcraft.common.saveddata.ExclusiveStandsData;
import net.dalmelin.jcraft_twhv.common.util.TWHVStandIdMigration;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ExclusiveStandsData.class, remap = false)
public abstract class ExclusiveStandsDataMixin {
    @Shadow
    @Final
    private Set<class_2960> usedStands;

    /**
     * Injected at RETURN, so the set is migrated after the constructor's own work on it is done;
     * compoundTag itself is not touched.
     */
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void jcraftTwhv$migrateLegacyTwhvUsedStandIds(class_2487 compoundTag, CallbackInfo ci) {
        TWHVStandIdMigration.migrateUsedStandIds(usedStands);
    }
}
