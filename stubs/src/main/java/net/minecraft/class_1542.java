// Stand-in for Minecraft's ItemEntity: a dropped stack; it slows down as it moves.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only drag, with no gravity or pickup, unlike Minecraft item entities.
        method_18799(method_18798().method_1021(0.8));
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        stack = class_1799.fromNbt(nbt.method_10562("Item"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.put("Item", stack.toNbt());
    }
}
