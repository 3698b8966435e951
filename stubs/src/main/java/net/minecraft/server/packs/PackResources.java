// Stand-in for Minecraft's PackResources (Mojang names, used only by the Forge code): a pack's files.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;

public interface PackResources {
    InputStream getRootResource(String... path) throws IOException;
}
