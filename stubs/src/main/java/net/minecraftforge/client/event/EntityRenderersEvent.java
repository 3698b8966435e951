// Stand-in for Forge's EntityRenderersEvent: renderer registration for entity types.
package net.minecraftforge.client.event;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_5617;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> type, class_5617<T> factory) {
            // Writes to the client instance's map rather than Forge's static EntityRenderers
            // registry.
            class_310.method_1551().rendererFactories.put(type, factory);
        }
    }
}
