/*
 * Changes how StackedContents takes in FV_REVOLVER stacks: at the head of method_7404, such a
 * stack goes to the shadowed m_36491_ instead and the original body is cancelled.
 */
package net.dalmelin.jcraft_twhv.forge.mixin;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StackedContents.class)
public abstract class RecipeMatcherMixin {
    @Shadow
    public abstract void m_36491_(ItemStack stack);

    @Inject(method = "method_7404", at = @At("HEAD"), cancellable = true)
    private void jcraftTwhv$allowDamagedRevolverForRecipeMatching(ItemStack stack, CallbackInfo ci) {
        // Any other item falls through to the original method unchanged.
        if (stack.m_150930_(JItemRegistry.FV_REVOLVER.get())) {
            m_36491_(stack);
            ci.cancel();
        }
    }
}
