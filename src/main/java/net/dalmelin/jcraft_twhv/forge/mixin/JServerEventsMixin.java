/*
 * Cuts short JCraft's entityLoad handler for dropped item entities whose stack
 * TheWorldHighVoltageEntity.isTWHVRevolver accepts; all other entities reach the original handler
 * unchanged.
 */
package net.dalmelin.jcraft_twhv.forge.mixin;

import dev.architectury.event.EventResult;

import net.dalmelin.jcraft.common.events.JServerEvents;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = JServerEvents.class, remap = false)
public abstract class JServerEventsMixin {
    @SuppressWarnings("unused")
    @Inject(method = "entityLoad", at = @At("HEAD"), cancellable = true, remap = false)
    private static void jcraftTwhv$skipRevolverAttraction(Entity entity, boolean worldGenSpawned, CallbackInfoReturnable<EventResult> cir) {
        // Setting a return value on a cancellable HEAD injection returns at once with pass, so
        // none of the original method body runs for these items.
        if (entity instanceof ItemEntity item && TheWorldHighVoltageEntity.isTWHVRevolver(item.m_32055_())) {
            cir.setReturnValue(EventResult.pass());
        }
    }
}
