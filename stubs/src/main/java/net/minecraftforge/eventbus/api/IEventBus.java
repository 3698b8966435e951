// Stand-in for Forge's IEventBus: listeners by event type (resolved from the lambda or method reference) and posting.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    <T extends Event> T post(T event);

    static IEventBus create() {
        net.neoforged.bus.api.IEventBus bus = net.neoforged.bus.api.BusBuilder.builder().build();
        return new IEventBus() {
            @Override
            public <T extends Event> void addListener(Consumer<T> listener) {
                bus.addListener(listener);
            }

            @Override
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                bus.addListener(type, listener);
            }

            // post returns the event itself, as the wrapped NeoForged bus does, whereas Forge's
            // post returns whether the event was cancelled.
            @Override
            public <T extends Event> T post(T event) {
                return bus.post(event);
            }
        };
    }
}
