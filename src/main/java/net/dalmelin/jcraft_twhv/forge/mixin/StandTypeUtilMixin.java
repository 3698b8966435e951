/*
 * Before StandTypeUtil.readFromNBT reads a stand type, the string stored under the given key goes
 * through TWHVStandIdMigration.migrateStringTag, so the read sees the migrated tag.
 */
package net.dalmelin.jcraft_twhv.forge.mixin;

import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft_twhv.common.util.TWHVStandIdMigration;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StandTypeUtil.class, remap = false)
public abstract class StandTypeUtilMixin {
    /**
     * remap is off because the target is a JCraft method; the HEAD injection never cancels, so the
     * original read always follows.
     */
    @SuppressWarnings("unused")
    @Inject(method = "readFromNBT", at = @At("HEAD"), remap = false)
    private static void jcraftTwhv$migrateLegacyTwhvStandId(CompoundTag nbt, String key, CallbackInfoReturnable<StandType> cir) {
        TWHVStandIdMigration.migrateStringTag(nbt, key);
    }
}
