/*
 * Hooks the start of EntityType's method_17684 so that TWHVStandIdMigration.migrateEntityId can
 * change the compound tag before that method reads anything from it.
 */
package net.dalmelin.jcraft_twhv.forge.mixin;

import java.util.Optional;

import net.dalmelin.jcraft_twhv.common.util.TWHVStandIdMigration;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityType.class)
public abstract class EntityTypeMixin {
    /**
     * The HEAD injection never cancels, so the original method always goes on with the possibly
     * changed tag.
     */
    @SuppressWarnings("unused")
    @Inject(method = "method_17684", at = @At("HEAD"))
    private static void jcraftTwhv$migrateLegacyTwhvEntityId(CompoundTag nbt, CallbackInfoReturnable<Optional<EntityType<?>>> cir) {
        TWHVStandIdMigration.migrateEntityId(nbt);
    }
}
