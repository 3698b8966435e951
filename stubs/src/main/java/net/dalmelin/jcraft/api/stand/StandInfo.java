// Stand-in for JCraft's StandInfo: a stand's name, pros and cons counts, free-space text and skin names.
package net.dalmelin.jcraft.api.stand;

import java.util.List;

import lombok.Builder;
import lombok.Singular;

import net.minecraft.class_2561;

@Builder
public class StandInfo {
    private final class_2561 name;
    private final int proCount;
    private final int conCount;
    private final class_2561 freeSpace;
    @Singular
    private final List<class_2561> skinNames;
}
