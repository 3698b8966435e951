/*
 * Makes class_1662.method_7404 hand any FV revolver stack straight to method_7400 and skip the
 * original body; stacks of other items take the normal path.
 */
package net.dalmelin.jcraft_twhv.fabric.mixin;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.minecraft.class_1662;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1662.class)
public abstract class RecipeMatcherMixin {
    @Shadow
    public abstract void method_7400(class_1799 stack);

    @Inject(method = "method_7404", at = @At("HEAD"), cancellable = true)
    private void jcraftTwhv$allowDamagedRevolverForRecipeMatching(class_1799 stack, CallbackInfo ci) {
        // The check is on which item the stack holds, so it applies to every FV revolver stack;
        // cancel() keeps the original body from also running for the same stack.
        if (stack.method_31574(JItemRegistry.FV_REVOLVER.get())) {
            method_7400(stack);
            ci.cancel();
        }
    }
}
