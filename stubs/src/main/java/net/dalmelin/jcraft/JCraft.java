// Stand-in for JCraft itself: its ids, registries, projectile types and creative tabs, each player's stand, and summoning.
package net.dalmelin.jcraft;

import java.util.Map;
import java.util.WeakHashMap;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.api.registry.JSoundRegistry;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.common.entity.projectile.BulletProjectile;
import net.dalmelin.jcraft.common.entity.projectile.GasCanProjectile;
import net.dalmelin.jcraft.common.entity.projectile.KnifeProjectile;
import net.dalmelin.jcraft.common.entity.projectile.MatchProjectile;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.MinecraftServerLog;

public final class JCraft {
    public static class_1299<KnifeProjectile> KNIFE;
    public static class_1299<BulletProjectile> BULLET;
    public static class_1299<MatchProjectile> MATCH;
    public static class_1299<GasCanProjectile> GAS_CAN;
    private static final Map<class_1657, StandType> STANDS = new WeakHashMap<>();
    private static final Map<class_1657, Integer> SKINS = new WeakHashMap<>();

    private JCraft() {
    }

    public static class_2960 id(String path) {
        return new class_2960("jcraft", path);
    }

    public static void init() {
        JItemRegistry.ITEM_REGISTRY.register();
        JSoundRegistry.SOUND_REGISTRY.register();
        KNIFE = type("knife", KnifeProjectile::new, 0.25f);
        BULLET = type("bullet", BulletProjectile::new, 0.1f);
        MATCH = type("match", MatchProjectile::new, 0.1f);
        GAS_CAN = type("gas_can", GasCanProjectile::new, 0.3f);
        class_2378<class_1761> tabs = class_2378.of(class_7924.field_44688);
        class_2378.method_10230(tabs, id("general"), new class_1761(entries -> {
            entries.method_45421(JItemRegistry.FV_REVOLVER.get());
            entries.method_45421(JItemRegistry.GAS_CAN.get());
        }));
        class_2378.method_10230(tabs, new class_2960("jcraft_additions", "main"), new class_1761(entries -> { }));
    }

    private static <T extends net.minecraft.class_1297> class_1299<T> type(String name, class_1299.class_4049<T> factory, float size) {
        class_1299.class_1300<T> builder = class_1299.class_1300.method_5903(factory, class_1311.field_17715).method_17687(size, size);
        return class_2378.method_10230(class_2378.of(class_7924.field_41266), id(name), builder.method_5905(name));
    }

    /** Ticks JCraft's per-entity state on the server: cooldowns count down. */
    public static void startServer(MinecraftServer server) {
        server.tickListeners.add(JComponentPlatformUtils::tickCooldowns);
    }

    public static void setStand(class_1657 player, StandType type, int skin) {
        STANDS.put(player, type);
        SKINS.put(player, skin);
        MinecraftServerLog.log("stand of " + player + " is " + type + " (skin " + skin + ")");
    }

    public static StandType getStandType(class_1657 player) {
        return STANDS.get(player);
    }

    /** Summons the player's stand next to it, or desummons the one that is out. */
    public static void toggleSummon(class_1657 player, boolean silent) {
        StandEntity<?, ?> out = StandEntity.of(player);
        if (out != null) {
            out.method_31472();
            return;
        }
        StandType type = STANDS.get(player);
        if (type == null) {
            MinecraftServerLog.log("no stand to summon");
            return;
        }
        StandEntity<?, ?> stand = type.getEntityType().method_5883(player.method_37908());
        stand.setUser(player);
        stand.setSkin(SKINS.getOrDefault(player, 0));
        stand.setSilentSummon(silent);
        stand.method_33574(player.method_19538());
        player.method_37908().method_8649(stand);
        stand.setPlaySummonAnim(true);
        stand.summoned();
    }
}
