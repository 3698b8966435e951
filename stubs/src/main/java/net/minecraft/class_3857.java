// Stand-in for Minecraft's ThrownItemEntity: a thrown projectile that carries an item and falls.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_33574(owner.method_33571().method_1031(0, -0.1, 0));
    }

    public void method_16940(class_1799 item) {
        this.item = item.method_7972();
    }

    public class_1799 method_7495() {
        return item;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Gravity only, server only; Minecraft also applies drag, on both sides.
        if (!method_37908().field_9236) method_18799(method_18798().method_1031(0, -0.03, 0));
    }
}
