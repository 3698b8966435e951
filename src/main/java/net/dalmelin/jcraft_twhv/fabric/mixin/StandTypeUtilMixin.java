/*
 * Before StandTypeUtil.readFromNBT reads a stand type from the given key, rewrites a legacy stand
 * identifier stored there to the current one.
 */
package net.dalmelin.jcraft_twhv.fabric.mixin;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft_twhv.common.util.TWHVStandIdMigration;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StandTypeUtil.class, remap = false)
public abstract class StandTypeUtilMixin {
    /**
     * The caller's key is passed through, so whichever key is read is the one migrated; a missing
     * or non-string entry is left as is.
     */
    @Inject(method = "readFromNBT", at = @At("HEAD"), remap = false)
    private static void jcraftTwhv$migrateLegacyTwhvStandId(class_2487 nbt, String key, CallbackInfoReturnable<StandType> cir) {
        TWHVStandIdMigration.migrateStringTag(nbt, key);
    }
}
