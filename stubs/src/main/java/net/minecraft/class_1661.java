// Stand-in for Minecraft's PlayerInventory: 36 slots; slot 0 is the selected main-hand slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /**
     * Unlike Minecraft, skips matching stacks; all of it goes into the first empty slot.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack.method_7972();
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }
}
