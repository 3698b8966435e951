// Stand-in for Minecraft's BlockPos: an integer block position.
package net.minecraft;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public static class_2338 method_49638(class_243 v) {
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }

    public class_2338 method_10093(class_2350 d) {
        return new class_2338(x + d.dx, y + d.dy, z + d.dz);
    }

    public class_2338 method_10074() {
        return method_10093(class_2350.field_11033);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        // Prints bare "x y z", unlike Minecraft's BlockPos, which labels each coordinate.
        return x + " " + y + " " + z;
    }
}
