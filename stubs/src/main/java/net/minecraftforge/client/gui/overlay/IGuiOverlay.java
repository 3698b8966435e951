// Stand-in for Forge's IGuiOverlay: draws one HUD layer.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.class_332;

@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, class_332 ctx, float tickDelta, int width, int height);
}
