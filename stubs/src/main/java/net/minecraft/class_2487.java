// Stand-in for Minecraft's NbtCompound: named values (byte, int, long, float, double, string, list, compound).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2487 {
    final Map<String, Object> values = new LinkedHashMap<>();

    static int typeOf(Object v) {
        // Anything unmatched, including a byte[] or long[], reports 11, the int-array id, whereas
        // Minecraft gives byte arrays 7 and long arrays 12.
        return v instanceof Byte ? 1 : v instanceof Short ? 2 : v instanceof Integer ? 3 : v instanceof Long ? 4
                : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String ? 8 : v instanceof List ? 9
                : v instanceof class_2487 ? 10 : 11;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        Object v = values.get(key);
        return v != null && (typeOf(v) == type || type == 99 && v instanceof Number);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public void method_10549(String key, double value) {
        values.put(key, value);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String key) {
        return values.get(key) instanceof List<?> l ? (List<Object>) l : List.of();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        // Copies only nested compounds and shares lists and arrays with the original, unlike
        // Minecraft's copy, which copies every element.
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.method_10553() : v));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        values.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof String s ? '"' + s + '"' : v instanceof Byte x ? x + "b" : String.valueOf(v)));
        return b.append('}').toString();
    }
}
