// Stand-in for Forge's PathPackResources: a resource pack in a folder.
package net.minecraftforge.resource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.PackResources;

public class PathPackResources implements PackResources {
    private final Path source;

    /**
     * The name and built-in flag are ignored here, while Forge's class keeps them.
     */
    public PathPackResources(String name, boolean isBuiltin, Path source) {
        this.source = source;
    }

    @Override
    public InputStream getRootResource(String... path) throws IOException {
        Path file = source.resolve(String.join("/", path));
        return Files.exists(file) ? Files.newInputStream(file) : null;
    }
}
