// Stand-in for Minecraft's SoundEvents: the vanilla sounds the add-on plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15213 = class_3414.method_47908(new class_2960("entity.arrow.hit"));

    private class_3417() {
    }
}
