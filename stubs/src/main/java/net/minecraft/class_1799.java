// Stand-in for Minecraft's ItemStack: an item, a count and an NBT tag (damage, enchantments and name live in it).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    public boolean method_7986() {
        // Only the tag is checked; Minecraft also requires the item to be damageable.
        return nbt != null && nbt.method_10550("Damage") > 0;
    }

    public boolean method_7942() {
        return nbt != null && !nbt.list("Enchantments").isEmpty();
    }

    public boolean method_7938() {
        return nbt != null && nbt.method_10562("display").method_10545("Name");
    }

    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        // Only the translated key and the item's own lines; Minecraft also adds custom names,
        // enchantments and other tag data.
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43471(item.method_7876()));
        item.method_7851(this, player == null ? null : player.method_37908(), lines, context);
        return lines;
    }

    public class_2487 toNbt() {
        class_2487 tag = new class_2487();
        if (!method_7960()) {
            tag.method_10582("id", item.toString());
            // Writes the count as an int; Minecraft writes and reads it as a byte.
            tag.method_10569("Count", count);
            if (nbt != null) tag.put("tag", nbt);
        }
        return tag;
    }

    public static class_1799 fromNbt(class_2487 tag) {
        class_1792 item = class_2378.of(class_7924.field_41197).method_10223(new class_2960(tag.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, tag.method_10550("Count"));
        if (tag.method_10545("tag")) stack.nbt = tag.method_10562("tag");
        return stack;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (nbt == null ? "" : " " + nbt);
    }
}
