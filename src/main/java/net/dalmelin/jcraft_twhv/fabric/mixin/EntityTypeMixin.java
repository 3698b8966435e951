/*
 * Injects at the start of class_1299.method_17684 and rewrites a legacy stand id stored under the
 * "id" key before the original method reads the compound.
 */
package net.dalmelin.jcraft_twhv.fabric.mixin;

import java.util.Optional;

import net.dalmelin.jcraft_twhv.common.util.TWHVStandIdMigration;
import net.minecraft.class_1299;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1299.class)
public abstract class EntityTypeMixin {
    /**
     * The compound is changed in place, so the caller's tag keeps the rewritten id; the return
     * value is left to the original method.
     */
    @Inject(method = "method_17684", at = @At("HEAD"))
    private static void jcraftTwhv$migrateLegacyTwhvEntityId(class_2487 nbt, CallbackInfoReturnable<Optional<class_1299<?>>> cir) {
        TWHVStandIdMigration.migrateEntityId(nbt);
    }
}
