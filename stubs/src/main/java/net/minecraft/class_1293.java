// Stand-in for Minecraft's StatusEffectInstance: an effect with its remaining duration and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    /**
     * This stub drops ambient, visible and showIcon, which Minecraft's StatusEffectInstance keeps.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    public class_1291 method_5579() {
        return type;
    }

    boolean tick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return type + " x" + (amplifier + 1) + " " + duration + "t";
    }
}
