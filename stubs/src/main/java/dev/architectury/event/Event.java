// Stand-in for Architectury's Event: takes listeners.
package dev.architectury.event;

@FunctionalInterface
public interface Event<T> {
    void register(T listener);
}
