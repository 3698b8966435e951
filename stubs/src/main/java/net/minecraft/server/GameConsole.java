// The stand-in game's console: reads lines from standard input, runs them in the game and prints what happens.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.attack.MoveMap;
import net.dalmelin.jcraft.api.attack.MoveSet;
import net.dalmelin.jcraft.api.attack.MoveSetManager;
import net.dalmelin.jcraft.api.attack.enums.MoveClass;
import net.dalmelin.jcraft.api.attack.enums.MoveInputType;
import net.dalmelin.jcraft.api.attack.moves.AbstractMove;
import net.dalmelin.jcraft.api.serverconfig.ConfigOption;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.api.stand.StandTypeUtil;
import net.dalmelin.jcraft.common.config.JServerConfig;
import net.dalmelin.jcraft.common.network.c2s.StandBlockPacket;
import net.dalmelin.jcraft.common.saveddata.ExclusiveStandsData;
import net.dalmelin.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1662;
import net.minecraft.class_1676;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2168;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7924;
import net.minecraft.server.packs.repository.Pack;

public final class GameConsole {
    /** Packs found by the loader's scans, top first. */
    public static final List<Pack> CLIENT_PACKS = new ArrayList<>();
    public static final List<Pack> DATA_PACKS = new ArrayList<>();
    private static MinecraftServer server;

    private GameConsole() {
    }

    /** Starts a new game (a fresh world and player) on the registries already loaded. */
    public static MinecraftServer newGame() {
        server = new MinecraftServer();
        JCraft.startServer(server);
        return server;
    }

    public static void runStandardInput() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            run(line);
        }
    }

    private static void print(String line) {
        MinecraftServerLog.log(line);
    }

    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        class_3222 player = server.player();
        StandEntity<?, ?> stand = StandEntity.of(player);
        try {
            switch (a[0]) {
                case "" -> { }
                case "/summon", "/setblock", "/give" -> server.method_3734().method_44252(new class_2168(server, player, player.method_19538(), 4), line.trim());
                case "stand" -> {
                    StandType type = class_2378.of(JRegistries.STAND_TYPE_REGISTRY_KEY).method_10223(new class_2960(a[1]));
                    if (type == null) throw new IllegalArgumentException("unknown stand " + a[1]);
                    JCraft.setStand(player, type, a.length > 2 ? Integer.parseInt(a[2]) : 0);
                }
                case "key" -> key(player, stand, MoveInputType.valueOf(a[1].toUpperCase()), a.length < 3 || a[2].equals("down"));
                case "sneak" -> player.method_5660(a[1].equals("on"));
                case "air" -> player.method_24830(!a[1].equals("on"));
                case "look" -> {
                    player.method_36456(Float.parseFloat(a[1]));
                    player.method_36457(Float.parseFloat(a[2]));
                }
                case "tp" -> player.method_5814(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "drop" -> {
                    class_1799 held = player.method_6047();
                    player.method_5673(class_1304.field_6173, class_1799.field_8037);
                    player.method_7328(held, false);
                }
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.tick();
                }
                case "status" -> status(player, stand);
                case "entities" -> server.world().entities().forEach(e -> print(describe(e)));
                case "hud" -> class_310.method_1551().renderFrame(false, true).forEach(GameConsole::print);
                case "render" -> new ArrayList<>(class_310.method_1551().renderFrame(true, false)).forEach(GameConsole::print);
                case "tooltip" -> {
                    class_1792 item = class_2378.of(class_7924.field_41197).method_10223(new class_2960(a[1]));
                    item.method_7854().method_7950(player, class_1836.BASIC).forEach(text -> print(text.getString()));
                }
                case "creative" -> {
                    class_1761 tab = class_2378.of(class_7924.field_44688).method_10223(new class_2960(a[1]));
                    tab.entries().forEach(stack -> print(stack.method_7909().toString()));
                }
                case "packs" -> {
                    printPacks("client", CLIENT_PACKS);
                    printPacks("data", DATA_PACKS);
                }
                case "config" -> {
                    if (a.length > 2) {
                        ConfigOption option = JServerConfig.getOptions().get(new class_2960(a[1]));
                        print(option != null && option.set(a[2]) ? "set " + option : "refused " + a[1] + " " + a[2]);
                    } else {
                        JServerConfig.getOptions().values().forEach(option -> print(option.toString()));
                    }
                }
                case "moveset" -> moveset(player, Path.of(a[1]));
                case "load" -> load(player, class_2522.method_10718(Files.readString(Path.of(a[1]))));
                case "recipes" -> {
                    class_1662 matcher = new class_1662();
                    for (int i = 0; i < player.method_31548().method_5439(); i++) matcher.method_7404(player.method_31548().method_5438(i));
                    matcher.counts().forEach((item, count) -> print("recipe input " + item + " x" + count));
                }
                default -> print("unknown line: " + line);
            }
        } catch (Exception e) {
            print("error: " + e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void key(class_3222 player, StandEntity stand, MoveInputType input, boolean down) {
        if (input == MoveInputType.SUMMON) {
            if (down) JCraft.toggleSummon(player, false);
        } else if (input == MoveInputType.BLOCK) {
            StandBlockPacket.handle(player, down);
        } else if (stand == null) {
            print("no stand out");
        } else if (down) {
            print("key " + input + (stand.initMove(input.getMoveClass()) ? " started " + stand.getCurrentMove() : " refused"));
        } else if (stand.getCurrentMove() != null) {
            ((AbstractMove) stand.getCurrentMove()).onUserMoveInput(stand, input, false, false);
        }
    }

    private static void printPacks(String kind, List<Pack> packs) {
        packs.forEach(p -> print(kind + " pack " + p.id() + " \"" + p.title().getString() + "\" " + p.position()));
    }

    private static void status(class_3222 player, StandEntity<?, ?> stand) {
        print("user health " + player.method_6032() + " main " + player.method_6047() + " off " + player.method_6079() + " pos " + player.method_19538()
                + " cooldowns " + JComponentPlatformUtils.getCooldowns(player));
        if (stand != null) {
            print("stand " + stand + " state " + stand.getState() + " move " + stand.getCurrentMove() + " stun " + stand.getMoveStun()
                    + " hand " + stand.method_6047() + " offsets " + stand.getDistanceOffset() + "/" + stand.getRotationOffset() + " pos " + stand.method_19538());
        }
    }

    private static String describe(class_1297 e) {
        String s = e.method_5628() + " " + e.method_5864() + " " + e.method_19538();
        if (e instanceof class_1309 living) s += " health " + living.method_6032() + " effects " + living.effects().values();
        if (e instanceof class_1676 projectile && projectile.method_24921() != null) s += " owner " + projectile.method_24921().method_5628();
        if (e instanceof StandEntity<?, ?> stand && stand.hasUser()) s += " owner " + stand.getUser().method_5628();
        return s + (e.method_5809() ? " burning" : "");
    }

    /** Decodes each move by its type and puts it in the stand type's move set (and the stand that is out); all or nothing. */
    private static void moveset(class_3222 player, Path file) throws IOException {
        Map<MoveClass, AbstractMove<?, ?>> moves = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()) {
            DataResult<AbstractMove<?, ?>> result = AbstractMove.CODEC.parse(JsonOps.INSTANCE, e.getValue());
            if (result.error().isPresent()) {
                print("moveset refused: " + e.getKey() + ": " + result.error().get().message());
                return;
            }
            moves.put(MoveClass.valueOf(e.getKey().toUpperCase()), result.result().orElseThrow());
        }
        MoveSet<?, ?> set = MoveSetManager.get(JCraft.getStandType(player));
        StandEntity<?, ?> stand = StandEntity.of(player);
        moves.forEach((moveClass, move) -> {
            replace(set.getMoveMap(), moveClass, move);
            if (stand != null) replace(stand.getMoveMap(), moveClass, move);
            print("moveset " + moveClass + " -> " + move.getMoveType().getClass().getEnclosingClass().getSimpleName());
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void replace(MoveMap map, MoveClass moveClass, AbstractMove move) {
        MoveMap.Entry entry = map.get(moveClass);
        AbstractMove old = entry.getMove();
        if (old.getMoveType() == move.getMoveType()) {
            move.inheritVariants(old);
            entry.setMove(move);
        } else if (old.getCrouchingVariant() != null && old.getCrouchingVariant().getMoveType() == move.getMoveType()) {
            entry.setMove(old.copy().withCrouchingVariant(move));
        } else if (old.getAerialVariant() != null && old.getAerialVariant().getMoveType() == move.getMoveType()) {
            entry.setMove(old.copy().withAerialVariant(move));
        }
    }

    /** A saved world: its entities, the player's stand type and the exclusive-stands data. */
    private static void load(class_3222 player, class_2487 save) {
        for (Object o : save.list("Entities")) {
            class_2487 nbt = (class_2487) o;
            class_1299.method_5892(nbt, server.world()).ifPresentOrElse(e -> server.world().method_8649(e), () -> print("unknown entity " + nbt.method_10558("id")));
        }
        for (Object o : save.list("Players")) {
            class_2487 nbt = (class_2487) o;
            StandType type = StandTypeUtil.readFromNBT(nbt, "StandType");
            print("player stand " + type + ", saved as " + nbt.get("StandType"));
            if (type != null) JCraft.setStand(player, type, 0);
        }
        if (save.method_10545("ExclusiveStands")) {
            print("used stands " + new ExclusiveStandsData(save.method_10562("ExclusiveStands")).getUsedStands());
        }
    }
}
