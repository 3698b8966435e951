// Stand-in for JCraft's KnifeProjectile: a thrown knife that sticks where it lands.
package net.dalmelin.jcraft.common.entity.projectile;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class KnifeProjectile extends class_1665 {
    public KnifeProjectile(class_1299<? extends KnifeProjectile> type, class_1937 world) {
        super(type, world);
    }

    public KnifeProjectile(class_1937 world, class_1309 owner) {
        super(JCraft.KNIFE, owner, world);
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}
