// Stand-in for JCraft's StandData: a stand's idle placement, info and summon data.
package net.dalmelin.jcraft.api.stand;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class StandData {
    private final boolean evolution;
    @Builder.Default
    private final float idleDistance = 1.25f;
    private final float idleRotation;
    private final StandInfo info;
    private final SummonData summonData;
}
