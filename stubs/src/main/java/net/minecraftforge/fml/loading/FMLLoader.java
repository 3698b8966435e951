// Stand-in for Forge's mod loader: reads mods.toml, finds the mod's annotated classes with ASM, constructs the mod, posts the setup events, then runs the stand-in game.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import dev.architectury.platform.forge.EventBuses;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.class_2378;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.GameConsole;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class FMLLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static boolean loaded;

    private FMLLoader() {
    }

    public static void main(String[] args) throws Exception {
        load();
        GameConsole.newGame();
        GameConsole.runStandardInput();
    }

    /** Loads JCraft and the add-on once, as FML would. */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        URL toml = FMLLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        String modId;
        try (InputStream in = toml.openStream()) {
            Config config = new TomlParser().parse(in);
            modId = config.<List<Config>>get("mods").get(0).get("modId");
        }
        Path root = root(toml);
        ModList mods = ModList.create();
        mods.add(modId, () -> path -> root.resolve(String.join("/", path)));

        EventBuses.registerModEventBus("jcraft", IEventBus.create());
        JCraft.init();

        IEventBus bus = IEventBus.create();
        new FMLJavaModLoadingContext(bus);
        List<ClassNode> modClasses = new ArrayList<>();
        List<ClassNode> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode a : node.visibleAnnotations) {
                    if (a.desc.equals(MOD) && modId.equals(value(a, "value"))) modClasses.add(node);
                    // A subscriber needs an explicit CLIENT dist, MOD bus and this mod id. A
                    // missing value reads as null here, so a subscriber that relies on Forge's
                    // default of both dists is skipped. FORGE-bus subscribers, which Forge puts on
                    // its game bus, are never registered.
                    if (a.desc.equals(SUBSCRIBER) && String.valueOf(value(a, "value")).contains("CLIENT")
                            && String.valueOf(value(a, "bus")).contains("MOD") && modId.equals(value(a, "modid"))) subscribers.add(node);
                }
            }
        }
        for (ClassNode node : modClasses) {
            Class.forName(node.name.replace('/', '.')).getConstructor().newInstance();
        }
        for (ClassNode node : subscribers) {
            for (Method m : Class.forName(node.name.replace('/', '.')).getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) listen(bus, m);
            }
        }

        // Only common setup is posted. Forge also posts client setup and its later lifecycle
        // events, so no listener here receives those.
        bus.post(new FMLCommonSetupEvent());
        class_2378.of(class_7924.field_44688).entries().forEach((id, tab) -> tab.build(entries ->
                bus.post(new BuildCreativeModeTabContentsEvent(class_5321.method_29179(class_7924.field_44688, id), entries))));
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        Map<String, IGuiOverlay> overlays = RegisterGuiOverlaysEvent.vanilla();
        bus.post(new RegisterGuiOverlaysEvent(modId, overlays));
        ForgeGui gui = new ForgeGui();
        overlays.forEach((id, overlay) -> class_310.method_1551().hudLayers.add((ctx, tickDelta) -> overlay.render(gui, ctx, tickDelta,
                class_310.method_1551().method_22683().method_4486(), class_310.method_1551().method_22683().method_4502())));
        scan(bus, PackType.CLIENT_RESOURCES, GameConsole.CLIENT_PACKS);
        scan(bus, PackType.SERVER_DATA, GameConsole.DATA_PACKS);
    }

    private static Object value(AnnotationNode a, String name) {
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            if (a.values.get(i).equals(name)) {
                Object v = a.values.get(i + 1);
                return v instanceof String[] e ? e[1] : v instanceof List<?> l ? l.stream().map(x -> x instanceof String[] e ? e[1] : x).toList() : v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void listen(IEventBus bus, Method m) {
        m.setAccessible(true);
        bus.addListener((Class<Event>) m.getParameterTypes()[0], event -> {
            try {
                m.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void scan(IEventBus bus, PackType type, List<Pack> packs) {
        List<RepositorySource> sources = new ArrayList<>();
        bus.post(new AddPackFindersEvent(type, sources));
        for (RepositorySource source : sources) {
            source.loadPacks(pack -> packs.add(pack.position() == Pack.Position.TOP ? 0 : packs.size(), pack));
        }
    }

    private static Path root(URL toml) throws Exception {
        if (toml.getProtocol().equals("jar")) {
            return FileSystems.newFileSystem(java.net.URI.create(toml.toString().substring(0, toml.toString().indexOf("!/"))), Map.of()).getPath("/");
        }
        return Path.of(toml.toURI()).getParent().getParent();
    }
}
