// Stand-in game output: everything the game reports is printed and kept for the console's readers.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public final class MinecraftServerLog {
    public static final List<String> LINES = new ArrayList<>();

    private MinecraftServerLog() {
    }

    public static void log(String line) {
        LINES.add(line);
        System.out.println(line);
    }
}
