// Stand-in for Minecraft's PersistentProjectileEntity: an arrow-like projectile that sticks in the block it hits.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public boolean field_7588;
    public class_1666 field_7572 = class_1666.field_7593;
    private class_2338 stuckIn;
    protected float damage = 2;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_33574(owner.method_33571());
    }

    protected abstract class_1799 method_7445();

    @Override
    public void method_5773() {
        if (field_7588 && method_37908().method_8320(stuckIn).method_26215()) {
            field_7588 = false;
        }
        if (!field_7588 && !method_37908().field_9236) {
            moveAndCollide();
        }
    }

    @Override
    protected void method_24920(class_3965 hit) {
        field_7588 = true;
        stuckIn = hit.method_17777();
        method_18799(class_243.field_1353);
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // Flat damage; Minecraft scales it by the arrow's speed and adds random critical damage.
        hit.method_17782().method_5643(new class_1282("arrow", method_24921()), damage);
        method_31472();
    }

    public enum class_1666 {
        field_7592, field_7593, field_7591
    }
}
