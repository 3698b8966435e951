// Stand-in for Minecraft's ServerCommandSource: who runs a command, where, and at which permission level.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    final MinecraftServer server;
    final class_243 pos;
    final int level;

    public class_2168(MinecraftServer server, class_1297 entity, class_243 pos, int level) {
        this.server = server;
        this.pos = pos;
        this.level = level;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(server, null, pos, level);
    }

    public class_2168 method_9217() {
        return this;
    }
}
