// Stand-in for Forge's IModFileInfo: a mod's file.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

@FunctionalInterface
public interface IModFileInfo {
    IModFile getFile();
}
