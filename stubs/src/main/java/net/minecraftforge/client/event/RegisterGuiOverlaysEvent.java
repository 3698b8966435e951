// Stand-in for Forge's RegisterGuiOverlaysEvent: HUD overlays in drawing order, by id.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modId, Map<String, IGuiOverlay> overlays) {
        this.modId = modId;
        this.overlays = overlays;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        overlays.put(modId + ":" + id, overlay);
    }

    /** The vanilla overlays, drawn below the mods' ones. */
    public static Map<String, IGuiOverlay> vanilla() {
        Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
        overlays.put("minecraft:hotbar", (gui, ctx, tickDelta, width, height) -> { });
        return overlays;
    }
}
