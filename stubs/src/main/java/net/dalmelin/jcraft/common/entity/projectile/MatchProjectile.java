// Stand-in for JCraft's MatchProjectile: a thrown match, spent on whatever it hits or after ten seconds.
package net.dalmelin.jcraft.common.entity.projectile;

import net.dalmelin.jcraft.JCraft;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;

public class MatchProjectile extends class_3857 {
    private int age;

    public MatchProjectile(class_1299<? extends MatchProjectile> type, class_1937 world) {
        super(type, world);
    }

    public MatchProjectile(class_1309 shooter, class_1937 level) {
        super(JCraft.MATCH, shooter, level);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236 && ++age > 200) method_31472();
    }

    @Override
    protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        method_31472();
    }
}
