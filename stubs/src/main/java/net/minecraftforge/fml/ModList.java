// Stand-in for Forge's ModList: the loaded mods' files by mod id.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.forgespi.language.IModFileInfo;

public final class ModList {
    private static ModList instance;
    private final Map<String, IModFileInfo> files = new HashMap<>();

    public static ModList get() {
        return instance;
    }

    public static ModList create() {
        instance = new ModList();
        return instance;
    }

    public void add(String modId, IModFileInfo file) {
        files.put(modId, file);
    }

    public IModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }
}
