/*
 * Client-only registrations on the mod event bus, found through the EventBusSubscriber annotation
 * for this mod id: renderers for the two entity types from TWHVEntityTypeRegistry, and a HUD
 * overlay that forwards to TWHVQuickdrawHud.
 */
package net.dalmelin.jcraft_twhv.forge.client;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.client.renderer.entity.projectiles.BarbedWireRenderer;
import net.dalmelin.jcraft_twhv.client.renderer.entity.stands.TheWorldHighVoltageRenderer;
import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = JCraftTWHV.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class JCraftTWHVForgeClient {
    private JCraftTWHVForgeClient() {
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(TWHVEntityTypeRegistry.THE_WORLD_HIGH_VOLTAGE.get(), TheWorldHighVoltageRenderer::new);
        event.registerEntityRenderer(TWHVEntityTypeRegistry.BARBED_WIRE.get(), BarbedWireRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above every other overlay under the id quickdraw_charge; the drawing,
        // including when to show nothing, is left to TWHVQuickdrawHud.
        event.registerAboveAll("quickdraw_charge", JCraftTWHVForgeClient::renderQuickdrawHud);
    }

    /**
     * Adapts the overlay signature: gui and both screen size arguments are dropped, since the HUD
     * reads the window itself.
     */
    private static void renderQuickdrawHud(ForgeGui gui, GuiGraphics ctx, float tickDelta, int screenWidth, int screenHeight) {
        TWHVQuickdrawHud.render(ctx, tickDelta);
    }
}
