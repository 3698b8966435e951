// Stand-in for Minecraft's TrackedData: a key of an entity's synced data.
package net.minecraft;

public final class class_2940<T> {
    final class_2941<T> handler;

    class_2940(class_2941<T> handler) {
        this.handler = handler;
    }
}
