// Stand-in for Forge's AddPackFindersEvent: pack sources added for one pack type's scan.
package net.minecraftforge.event;

import java.util.List;

import lombok.RequiredArgsConstructor;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

@RequiredArgsConstructor
public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<RepositorySource> sources;

    public PackType getPackType() {
        return packType;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.add(source);
    }
}
