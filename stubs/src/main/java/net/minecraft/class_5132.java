// Stand-in for Minecraft's DefaultAttributeContainer and its registry of defaults per entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    final double maxHealth;

    class_5132(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public static class class_5133 {
        public class_5132 method_28412() {
            return new class_5132(20);
        }
    }
}
