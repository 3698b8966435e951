// Stand-in for Fabric API's Event: takes listeners.
package net.fabricmc.fabric.api.event;

@FunctionalInterface
public interface Event<T> {
    void register(T listener);
}
