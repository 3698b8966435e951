// Stand-in for Architectury's ClientGuiEvent: HUD listeners become layers of the client's HUD.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import net.minecraft.class_310;
import net.minecraft.class_332;

public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = listener -> class_310.method_1551().hudLayers.add(listener::renderHud);

    @FunctionalInterface
    interface RenderHud {
        void renderHud(class_332 graphics, float tickDelta);
    }
}
