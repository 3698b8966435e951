// Stand-in for JCraft's GasCanProjectile: a thrown can carrying its item, spent on whatever it hits.
package net.dalmelin.jcraft.common.entity.projectile;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;

public class GasCanProjectile extends class_3857 {
    public GasCanProjectile(class_1299<? extends GasCanProjectile> type, class_1937 world) {
        super(type, world);
    }

    public GasCanProjectile(class_1309 user, class_1937 world) {
        super(JCraft.GAS_CAN, user, world);
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        method_31472();
    }
}
