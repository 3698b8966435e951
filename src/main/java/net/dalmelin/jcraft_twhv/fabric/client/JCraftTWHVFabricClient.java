/*
 * Client entry point that binds renderer factories to the stand and barbed wire entity types and
 * hooks the quickdraw gauge into HUD rendering. The entity types are read with get() here, so
 * their deferred register must already be filled when this runs.
 */
package net.dalmelin.jcraft_twhv.fabric.client;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.dalmelin.jcraft_twhv.client.renderer.entity.projectiles.BarbedWireRenderer;
import net.dalmelin.jcraft_twhv.client.renderer.entity.stands.TheWorldHighVoltageRenderer;
import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public final class JCraftTWHVFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(TWHVEntityTypeRegistry.THE_WORLD_HIGH_VOLTAGE.get(), TheWorldHighVoltageRenderer::new);
        EntityRendererRegistry.register(TWHVEntityTypeRegistry.BARBED_WIRE.get(), BarbedWireRenderer::new);
        // Called every HUD frame; TWHVQuickdrawHud.render itself decides whether anything is
        // drawn.
        ClientGuiEvent.RENDER_HUD.register(TWHVQuickdrawHud::render);
    }
}
