// Stand-in for Minecraft's PlayerEntity: an inventory whose slot 0 is the main hand, a game mode, item dropping.
package net.minecraft;

import lombok.Setter;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    @Setter
    private String gameMode = "survival";

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public String gameMode() {
        return gameMode;
    }

    @Override
    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(0) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            inventory.method_5447(0, stack);
        } else {
            super.method_5673(slot, stack);
        }
    }

    /** Drops the stack as an item entity two blocks ahead, at rest. */
    public class_1542 method_7328(class_1799 stack, boolean throwRandomly) {
        class_243 at = method_19538().method_1019(method_5720().method_1021(2));
        class_1542 item = new class_1542(method_37908(), at.field_1352, method_23318(), at.field_1350, stack);
        method_37908().method_8649(item);
        return item;
    }
}
