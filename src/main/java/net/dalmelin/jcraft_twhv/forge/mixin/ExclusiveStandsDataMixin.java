/*
 * Runs once ExclusiveStandsData has been built from a compound tag, handing its shadowed
 * usedStands set to TWHVStandIdMigration.migrateUsedStandIds.
 */
package net.dalmelin.jcraft_twhv.forge.mixin;

import java.util.Set;

import net.dalmelin.jcraft.common.saveddata.ExclusiveStandsData;
import net.dalmelin.jcraft_twhv.common.util.TWHVStandIdMigration;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ExclusiveStandsData.class, remap = false)
public abstract class ExclusiveStandsDataMixin {
    /**
     * Shadow of the target's final field, so the migration works on the data object's own set.
     */
    @Shadow
    @Final
    private Set<ResourceLocation> usedStands;

    /**
     * Injected at RETURN of the constructor, so whatever the constructor put into the set is
     * already there; remap is off because the target is a JCraft class, not a Minecraft one.
     */
    @SuppressWarnings("unused")
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void jcraftTwhv$migrateLegacyTwhvUsedStandIds(CompoundTag compoundTag, CallbackInfo ci) {
        TWHVStandIdMigration.migrateUsedStandIds(usedStands);
    }
}
