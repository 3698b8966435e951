// Stand-in for the Mixin weaving that Fabric Loader and FML do while classes load: boots Mixin, weaves each class.
package standin.agent;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Boots Mixin with one config named in the mod's metadata, then weaves each application class
 * outside the skipped packages, recording weaving errors in FAILURES.
 */
public final class MixinAgent implements ClassFileTransformer {
    /** Every error thrown while weaving (each also printed to stderr, its class made unloadable). */
    public static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
    private static final Pattern SKIPPED = Pattern.compile("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb"
        + "|standin/agent|com/google|com/electronwill|net/neoforged|org/junit|org/opentest4j|org/apiguardian"
        + "|org/apache/maven|lombok|it/unimi|org/joml|org/jetbrains|org/intellij|org/jspecify)/.*");

    public static void premain(String arg, Instrumentation inst) throws Exception {
        String config;
        if ("fabric".equals(arg)) {
            // Fabric Loader applies every mixins entry, including objects that carry a config and
            // an environment; only the first plain string is taken here.
            config = firstString(JsonParser.parseReader(resource("fabric.mod.json")).getAsJsonObject().get("mixins"));
        } else if ("forge".equals(arg)) {
            List<Config> mixins = new TomlParser().parse(resource("META-INF/mods.toml")).get("mixins");
            // Only the first [[mixins]] table is used, where FML adds each listed config.
            config = mixins.get(0).get("config");
        } else {
            throw new IllegalArgumentException("agent argument must be fabric or forge, not " + arg);
        }
        MixinBootstrap.init();
        for (Phase phase : new Phase[] {Phase.PREINIT, Phase.INIT, Phase.DEFAULT}) {
            MixinEnvironment.getEnvironment(phase).setSide(Side.CLIENT); // integrated game: client mixins apply too
        }
        Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        inst.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || loader == ClassLoader.getPlatformClassLoader() || name == null
                || SKIPPED.matcher(name).matches()) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] woven = AgentMixinService.transformer.transformClassBytes(dotted, dotted, bytes);
            return woven == bytes ? null : woven;
        } catch (Throwable t) {
            FAILURES.add(t);
            System.err.println("[standin.agent] weaving " + dotted + " failed, so it will not load:");
            t.printStackTrace();
            return new byte[10]; // a bad class file: loading it throws ClassFormatError, as the game would crash
        }
    }

    private static String firstString(JsonElement entries) {
        for (JsonElement entry : entries.getAsJsonArray()) {
            if (entry.isJsonPrimitive()) {
                return entry.getAsString();
            }
        }
        throw new IllegalStateException("fabric.mod.json names no mixin config");
    }

    private static Reader resource(String name) {
        var in = ClassLoader.getSystemResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
