// Stand-in for Minecraft's RepositorySource (Mojang names): offers packs during a scan.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
    void loadPacks(Consumer<Pack> consumer);
}
