// Stand-in for Minecraft's StatusEffects: the effects used here.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5909 = new class_1291("minecraft:slowness");

    private class_1294() {
    }
}
