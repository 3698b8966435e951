/*
 * Item whose only added behaviour is two extra translated tooltip lines.
 */
package net.dalmelin.jcraft_twhv.common.item;

import java.util.List;

import lombok.NonNull;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public final class PresidentalBadgeItem extends class_1792 {
    public PresidentalBadgeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(@NonNull class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, @NonNull class_1836 context) {
        // Both lines are added before super.method_7851, so they appear ahead of any lines the
        // base item adds.
        tooltip.add(class_2561.method_43471("jcraft_twhv.presidental_badge.desc"));
        tooltip.add(class_2561.method_43471("jcraft_twhv.presidental_badge.evodesc"));
        super.method_7851(stack, world, tooltip, context);
    }
}
