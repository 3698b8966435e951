// Stand-in for Minecraft's ItemGroup (creative tab): its entries are built by the listeners registered for its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_1761 {
    private final List<class_1799> entries = new ArrayList<>();
    private final Consumer<class_7704> base;

    public class_1761(Consumer<class_7704> base) {
        this.base = base;
    }

    /** Builds the tab's entries: its own, then what the given builders add. */
    public void build(Consumer<class_7704> extra) {
        entries.clear();
        class_7704 add = item -> entries.add(item.method_7854());
        base.accept(add);
        extra.accept(add);
    }

    public List<class_1799> entries() {
        return entries;
    }

    public interface class_7704 {
        void method_45421(class_1792 item);
    }
}
