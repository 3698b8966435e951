/*
 * Cancels JServerEvents.entityLoad at its start for item entities whose stack passes
 * TheWorldHighVoltageEntity.isTWHVRevolver, returning a pass result so none of the original body
 * runs. Every other entity reaches the original method unchanged.
 */
package net.dalmelin.jcraft_twhv.fabric.mixin;

import dev.architectury.event.EventResult;

import net.dalmelin.jcraft.common.events.JServerEvents;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1542;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skips JCraft's entity-load handling for item entities holding a TWHV revolver.
 */
@Mixin(value = JServerEvents.class, remap = false)
public abstract class JServerEventsMixin {
    @Inject(method = "entityLoad", at = @At("HEAD"), cancellable = true, remap = false)
    private static void jcraftTwhv$skipRevolverAttraction(class_1297 entity, boolean worldGenSpawned, CallbackInfoReturnable<EventResult> cir) {
        // Setting a return value on a cancellable callback ends the method here with that value;
        // for any other entity cir is left untouched and the original body runs.
        if (entity instanceof class_1542 item && TheWorldHighVoltageEntity.isTWHVRevolver(item.method_6983())) {
            cir.setReturnValue(EventResult.pass());
        }
    }
}
