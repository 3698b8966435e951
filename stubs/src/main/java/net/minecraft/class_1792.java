// Stand-in for Minecraft's Item: settings, a default stack and tooltip lines.
package net.minecraft;

import java.util.List;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    public class_1799 method_7854() {
        return new class_1799(this, 1);
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public class_2960 id() {
        return class_2378.of(class_7924.field_41197).method_10221(this);
    }

    public String method_7876() {
        class_2960 id = id();
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        return String.valueOf(id());
    }

    public static class class_1793 {
        /**
         * Rarity and fireproofing are discarded here; Minecraft keeps both in the settings and the
         * item.
         */
        public class_1793 method_7894(class_1814 rarity) {
            return this;
        }

        public class_1793 method_24359() {
            return this;
        }
    }
}
