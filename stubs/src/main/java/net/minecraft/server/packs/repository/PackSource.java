// Stand-in for Minecraft's PackSource (Mojang names): where a pack comes from.
package net.minecraft.server.packs.repository;

public record PackSource(String name) {
    public static final PackSource f_10528_ = new PackSource("built-in");
}
