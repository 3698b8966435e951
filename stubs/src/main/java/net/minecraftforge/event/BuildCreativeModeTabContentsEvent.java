// Stand-in for Forge's creative tab contents event: items added to one tab.
package net.minecraftforge.event;

import java.util.function.Supplier;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_5321;
import net.minecraftforge.eventbus.api.Event;

@RequiredArgsConstructor
public class BuildCreativeModeTabContentsEvent extends Event {
    @Getter
    private final class_5321<class_1761> tabKey;
    private final class_1761.class_7704 entries;

    public void accept(Supplier<? extends class_1792> item) {
        entries.method_45421(item.get());
    }
}
