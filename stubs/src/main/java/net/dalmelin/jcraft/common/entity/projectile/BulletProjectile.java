// Stand-in for JCraft's BulletProjectile: a fast shot that hurts and stuns what it hits and ends on any hit.
package net.dalmelin.jcraft.common.entity.projectile;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.common.util.JUtils;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3966;

public class BulletProjectile extends class_1676 {
    private int stunTicks;
    private float damage;
    private int age;

    public BulletProjectile(class_1299<? extends BulletProjectile> type, class_1937 world) {
        super(type, world);
    }

    public BulletProjectile(class_1937 world, class_1309 owner, float caliber, float length, int stunTicks, float damage) {
        this(JCraft.BULLET, world);
        method_7432(owner);
        this.stunTicks = stunTicks;
        this.damage = damage;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && ++age > 100) method_31472();
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        method_31472();
    }

    @Override
    protected void method_7454(class_3966 hit) {
        if (hit.method_17782() instanceof class_1309 target) {
            JUtils.damageLogic(method_24921() == null ? this : method_24921(), target, damage, stunTicks, class_243.field_1353);
        }
    }
}
