// Stand-in for Fabric Loader's client launcher: reads fabric.mod.json, runs the main and client entrypoints, then the stand-in game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.dalmelin.jcraft.JCraft;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.GameConsole;

public final class KnotClient {
    private static boolean loaded;

    private KnotClient() {
    }

    public static void main(String[] args) throws IOException {
        load();
        GameConsole.newGame();
        GameConsole.runStandardInput();
    }

    /** Loads JCraft and the add-on once, as Fabric Loader would. */
    public static synchronized void load() throws IOException {
        if (loaded) return;
        loaded = true;
        JsonObject mod;
        // Only the first fabric.mod.json on the classpath is read, so only one mod's entrypoints
        // run; Fabric Loader discovers every mod.
        try (InputStreamReader in = new InputStreamReader(KnotClient.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        JCraft.init();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entries must be class-name strings here; Fabric Loader also accepts objects naming an
        // adapter.
        for (var main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main.getAsString())).onInitialize();
        }
        for (var client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
        }
        class_2378<class_1761> tabs = class_2378.of(class_7924.field_44688);
        tabs.entries().forEach((id, tab) -> tab.build(entries -> ItemGroupEvents.modify(class_5321.method_29179(class_7924.field_44688, id), entries)));
    }

    private static Object create(String name) {
        try {
            return Class.forName(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + name, e);
        }
    }
}
