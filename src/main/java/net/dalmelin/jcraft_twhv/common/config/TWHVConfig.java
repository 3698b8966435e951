/*
 * Registers two addon server config options with JCraft entirely through reflection, so the same
 * code runs against either of two JCraft config layouts. On class load it checks once for the API
 * ConfigOption class. If that class is present, options are built with resource-location ids,
 * trying the intermediary class name before the Mojang-mapped one. Otherwise options are built
 * with plain string keys through the legacy classes. The static block calls JServerConfig.init
 * first and then creates the int and boolean options, resetting the legacy immutableOptions cache
 * after each step; callers trigger all of this through init and read values through the accessors.
 */
package net.dalmelin.jcraft_twhv.common.config;

import com.mojang.datafixers.util.Either;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import net.dalmelin.jcraft_twhv.JCraftTWHV;

public final class TWHVConfig {
    private static final String ADDONS = "addons";

    private static final String API_CONFIG_OPTION = "net.dalmelin.jcraft.api.serverconfig.ConfigOption";
    private static final String API_BOOLEAN_OPTION = "net.dalmelin.jcraft.api.serverconfig.BooleanOption";
    private static final String API_INT_OPTION = "net.dalmelin.jcraft.api.serverconfig.IntOption";
    private static final String LEGACY_CONFIG_OPTION = "net.dalmelin.jcraft.common.config.ConfigOption";
    private static final String LEGACY_BOOLEAN_OPTION = "net.dalmelin.jcraft.common.config.BooleanOption";
    private static final String LEGACY_INT_OPTION = "net.dalmelin.jcraft.common.config.IntOption";
    private static final String JSERVER_CONFIG = "net.dalmelin.jcraft.common.config.JServerConfig";
    private static final String INTERMEDIARY_RESOURCE_LOCATION = "net.minecraft.class_2960";
    private static final String MOJMAP_RESOURCE_LOCATION = "net.minecraft.resources.ResourceLocation";

    /**
     * Decided once; every later branch reads this flag, so the option classes and the constructor
     * signatures always come from the same layout.
     */
    private static final boolean API_CONFIG_AVAILABLE = isClassAvailable(API_CONFIG_OPTION);

    /**
     * classFor throws IllegalStateException for a missing class, so a JCraft that has neither
     * layout makes TWHVConfig fail to initialize.
     */
    private static final Class<?> CONFIG_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_CONFIG_OPTION : LEGACY_CONFIG_OPTION);
    private static final Class<?> BOOLEAN_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_BOOLEAN_OPTION : LEGACY_BOOLEAN_OPTION);
    private static final Class<?> INT_OPTION_CLASS = classFor(API_CONFIG_AVAILABLE ? API_INT_OPTION : LEGACY_INT_OPTION);
    /**
     * Only the API layout needs resource locations; in the legacy layout this stays null and id is
     * never called.
     */
    private static final Class<?> RESOURCE_LOCATION_CLASS = API_CONFIG_AVAILABLE
            ? classForFirstAvailable(INTERMEDIARY_RESOURCE_LOCATION, MOJMAP_RESOURCE_LOCATION)
            : null;

    /**
     * Typed as Object because the option class is known only at run time; values are read
     * reflectively, as isBarrageFollowupEnabled does.
     */
    public static final Object TWHV_TIME_STOP_DURATION;
    public static final Object TWHV_BARRAGE_FOLLOWUP;

    static {
        // Runs before either option is created, because the field initializers above run first and
        // this block runs in order.
        prepareConfigRegistration();
        // Key twhvTimeStopDuration, category addons, default 80, minimum 0; in the API layout the
        // key becomes the path twhv_time_stop_duration under JCraftTWHV.MOD_ID.
        TWHV_TIME_STOP_DURATION = createIntOption("twhvTimeStopDuration", ADDONS, 80, 0);
        TWHV_BARRAGE_FOLLOWUP = createBooleanOption("twhvBarrageFollowup", ADDONS, true);
    }

    private TWHVConfig() {
    }

    /**
     * A call to this static method is enough to run the static initializer once, and repeated
     * calls do nothing more.
     */
    @SuppressWarnings({"EmptyMethod", "RedundantSuppression"})
    public static void init() {
        // Calling this triggers the static option registration above.
    }

    /**
     * The raw type lets the reflected option be passed wherever an Either of any type pair is
     * expected.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Either timeStopDurationOption() {
        return Either.right(TWHV_TIME_STOP_DURATION);
    }

    public static boolean isBarrageFollowupEnabled() {
        // Looks up the public no-argument getValue on the option's runtime class and unboxes the
        // result, so a non-Boolean result throws ClassCastException.
        return (boolean) invoke(TWHV_BARRAGE_FOLLOWUP, "getValue");
    }

    private static void prepareConfigRegistration() {
        // Make sure JCraft's config class is loaded before adding options.
        invokeStatic(classFor(JSERVER_CONFIG), "init");
        clearLegacyOptionCache();
    }

    /**
     * Chooses the constructor (id, category id, default, min) or (key, category, default, min) to
     * match the detected layout.
     */
    private static Object createIntOption(String key, String category, int defaultValue, int min) {
        Object option;
        if (API_CONFIG_AVAILABLE) {
            option = newInstance(
                INT_OPTION_CLASS,
                new Class<?>[]{RESOURCE_LOCATION_CLASS, RESOURCE_LOCATION_CLASS, int.class, int.class},
                id(key),
                id(category),
                defaultValue,
                min
            );
        } else {
            option = newInstance(
                INT_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, int.class, int.class},
                key,
                category,
                defaultValue,
                min
            );
        }
        // Emptied after each creation; in the API layout the call returns at once.
        clearLegacyOptionCache();
        return option;
    }

    private static Object createBooleanOption(String key, String category, boolean defaultValue) {
        Object option;
        if (API_CONFIG_AVAILABLE) {
            option = newInstance(
                BOOLEAN_OPTION_CLASS,
                new Class<?>[]{RESOURCE_LOCATION_CLASS, RESOURCE_LOCATION_CLASS, boolean.class},
                id(key),
                id(category),
                defaultValue
            );
        } else {
            option = newInstance(
                BOOLEAN_OPTION_CLASS,
                new Class<?>[]{String.class, String.class, boolean.class},
                key,
                category,
                defaultValue
            );
        }
        clearLegacyOptionCache();
        return option;
    }

    /**
     * Namespace is JCraftTWHV.MOD_ID. "twhvTimeStopDuration" gives the path
     * "twhv_time_stop_duration", and "addons" is kept as is.
     */
    private static Object id(String path) {
        // Uses the (namespace, path) constructor; only the path is sanitized, and the namespace is
        // passed as given.
        return newInstance(RESOURCE_LOCATION_CLASS, new Class<?>[]{String.class, String.class}, JCraftTWHV.MOD_ID, resourcePath(path));
    }

    /**
     * Capitals are lowercased and get a '_' before them when the previous output character is a
     * lowercase letter or digit; characters outside a-z, 0-9, '/', '.', '_' and '-' become one
     * '_'. For example "ABC" gives "a_b_c", "a  b" gives "a_b" and " x" gives "_x".
     */
    private static String resourcePath(String path) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                appendSeparatorBeforeUppercase(builder);
                builder.append((char) (c + ('a' - 'A')));
            } else if (isValidPathCharacter(c)) {
                builder.append(c);
            } else {
                appendSeparator(builder);
            }
        }
        // Every input character appends at least something when the builder is empty, so the
        // builder can be empty here only when the key itself is empty.
        return builder.length() == 0 ? "_" : builder.toString();
    }

    private static boolean isValidPathCharacter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '/' || c == '.' || c == '_' || c == '-';
    }

    /**
     * "a_B" gives "a_b" and not "a__b", because no '_' is added after a separator, and none is
     * added at the start either.
     */
    private static void appendSeparatorBeforeUppercase(StringBuilder builder) {
        if (builder.length() == 0) {
            return;
        }
        char previous = builder.charAt(builder.length() - 1);
        if ((previous >= 'a' && previous <= 'z') || (previous >= '0' && previous <= '9')) {
            builder.append('_');
        }
    }

    /**
     * A run of invalid characters collapses into one '_', and none is added after '_', '/', '.' or
     * '-'.
     */
    private static void appendSeparator(StringBuilder builder) {
        if (builder.length() == 0) {
            builder.append('_');
            return;
        }
        char previous = builder.charAt(builder.length() - 1);
        if (previous != '_' && previous != '/' && previous != '.' && previous != '-') {
            builder.append('_');
        }
    }

    @SuppressWarnings("unchecked")
    private static void clearLegacyOptionCache() {
        if (API_CONFIG_AVAILABLE) {
            return;
        }
        try {
            Field cache = CONFIG_OPTION_CLASS.getDeclaredField("immutableOptions");
            cache.setAccessible(true);
            AtomicReference<Object> reference = (AtomicReference<Object>) cache.get(null);
            reference.set(null);
        } catch (ReflectiveOperationException ignored) {
            // No legacy option cache present; nothing to clear.
        }
    }

    /**
     * Class.forName also initializes the class when it finds it, so this probe runs the class's
     * static setup.
     */
    private static boolean isClassAvailable(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Could not find JCraft config class " + name, e);
        }
    }

    /**
     * Returns the first name that loads, so the intermediary name wins when both exist; it throws
     * only when none loads.
     */
    private static Class<?> classForFirstAvailable(String... names) {
        for (String name : names) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new IllegalStateException("Could not find a Minecraft resource location class");
    }

    /**
     * Finds the exact declared constructor and opens it with setAccessible, so non-public
     * constructors also work; any reflective failure, including an exception thrown inside the
     * constructor, becomes an IllegalStateException.
     */
    private static Object newInstance(Class<?> type, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create JCraft config option " + type.getName(), e);
        }
    }

    /**
     * getMethod searches the target's runtime class and finds public methods only, inherited ones
     * included.
     */
    private static Object invoke(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not call JCraft config option method " + methodName, e);
        }
    }

    private static Object invokeStatic(Class<?> owner, String methodName) {
        try {
            Method method = owner.getMethod(methodName);
            return method.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not call JCraft config method " + owner.getName() + "." + methodName, e);
        }
    }
}
