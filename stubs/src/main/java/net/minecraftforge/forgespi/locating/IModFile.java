// Stand-in for Forge's IModFile: finds paths inside a mod's file.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

@FunctionalInterface
public interface IModFile {
    Path findResource(String... path);
}
