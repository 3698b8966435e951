// Stand-in for Minecraft's CommandManager: runs /summon, /setblock and /give (permission level 2 and up).
package net.minecraft;

import net.minecraft.server.MinecraftServerLog;

import java.util.Arrays;

public class class_2170 {
    public int method_44252(class_2168 source, String command) {
        String[] a = command.replaceFirst("^/", "").trim().split("\\s+", 6);
        try {
            if (source.level < 2) throw new IllegalStateException("permission level " + source.level);
            class_1937 world = source.server.world();
            switch (a[0]) {
                case "summon" -> {
                    class_2487 nbt = a.length > 5 ? class_2522.method_10718(a[5]) : new class_2487();
                    nbt.method_10582("id", a[1]);
                    class_1297 e = class_1299.method_5892(nbt, world).orElseThrow(() -> new IllegalArgumentException("unknown entity " + a[1]));
                    // Coordinates are required here; Minecraft uses the source position when they
                    // are omitted.
                    e.method_33574(new class_243(coord(a[2], source.pos.field_1352), coord(a[3], source.pos.field_1351), coord(a[4], source.pos.field_1350)));
                    world.method_8649(e);
                }
                case "setblock" -> {
                    class_2248 block = class_2246.BY_ID.get(new class_2960(a[4]).toString());
                    if (block == null) throw new IllegalArgumentException("unknown block " + a[4]);
                    world.method_8652(new class_2338((int) coord(a[1], source.pos.field_1352), (int) coord(a[2], source.pos.field_1351), (int) coord(a[3], source.pos.field_1350)), block.method_9564(), 3);
                }
                case "give" -> {
                    // Reads item, count, then tag; Minecraft's /give names a target first and
                    // writes the tag in braces after the item id.
                    String[] g = command.replaceFirst("^/", "").trim().split("\\s+", 4);
                    class_1792 item = class_2378.of(class_7924.field_41197).method_10223(new class_2960(g[1]));
                    if (item == null) throw new IllegalArgumentException("unknown item " + g[1]);
                    class_1799 stack = new class_1799(item, g.length > 2 ? Integer.parseInt(g[2]) : 1);
                    if (g.length > 3) stack.method_7980(class_2522.method_10718(g[3]));
                    MinecraftServerLog.log("gave " + stack);
                    source.server.player().method_31548().method_7394(stack);
                }
                default -> throw new IllegalArgumentException("unknown command " + a[0]);
            }
            return 1;
        } catch (RuntimeException e) {
            MinecraftServerLog.log("command failed: " + String.join(" ", Arrays.asList(a)) + ": " + e.getMessage());
            return 0;
        }
    }

    private static double coord(String s, double base) {
        return s.startsWith("~") ? base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0) : Double.parseDouble(s);
    }
}
