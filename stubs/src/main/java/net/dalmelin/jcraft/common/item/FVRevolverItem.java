// Stand-in for JCraft's FV revolver item: its default stack holds a full cylinder of six shots.
package net.dalmelin.jcraft.common.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class FVRevolverItem extends class_1792 {
    public FVRevolverItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7854() {
        class_1799 stack = super.method_7854();
        stack.method_7948().method_10569("Shots", 6);
        return stack;
    }
}
