// Stand-in for Minecraft's MinecraftClient: the client player, the window, the entity renderers and one frame (entities, then the HUD).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    private final class_1041 window = new class_1041(320, 240);
    public final Map<class_1299<?>, class_5617<?>> rendererFactories = new HashMap<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    /** HUD layers in drawing order. */
    public final List<BiConsumer<class_332, Float>> hudLayers = new ArrayList<>();
    /** What the last frame drew, one line a call. */
    public final List<String> frame = new ArrayList<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Draws each client entity through its renderer, then the HUD layers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> renderFrame(boolean entities, boolean hud) {
        frame.clear();
        if (entities) {
            for (class_1297 e : MinecraftServer.get().clientWorld().entities()) {
                class_5617 factory = rendererFactories.get(e.method_5864());
                if (factory == null) continue;
                class_897 renderer = renderers.computeIfAbsent(e.method_5864(), t -> factory.create(new class_5617.class_5618()));
                frame.add("entity " + e + " renderer " + renderer.getClass().getSimpleName());
                class_4587 pose = new class_4587();
                renderer.method_3936(e, e.method_36454(), 1f, pose, (class_4597) type -> frame.add("buffer " + type), 15728880);
                frame.add("pose after " + pose.describe());
            }
        }
        if (hud) {
            class_332 ctx = new class_332(frame);
            hudLayers.forEach(layer -> layer.accept(ctx, 1f));
        }
        return frame;
    }
}
