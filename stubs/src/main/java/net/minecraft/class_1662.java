// Stand-in for Minecraft's RecipeMatcher: counts the stacks recipes may use; damaged, enchanted or named stacks are skipped.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1662 {
    private final Map<class_1792, Integer> counts = new LinkedHashMap<>();

    public void method_7404(class_1799 stack) {
        if (!stack.method_7986() && !stack.method_7942() && !stack.method_7938()) {
            method_7400(stack);
        }
    }

    public void method_7400(class_1799 stack) {
        if (!stack.method_7960()) counts.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
    }

    public Map<class_1792, Integer> counts() {
        return counts;
    }
}
