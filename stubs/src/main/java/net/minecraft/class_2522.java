// Stand-in for Minecraft's StringNbtReader: reads SNBT text into NbtCompound values.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2522 {
    private final String s;
    private int i;

    private class_2522(String s) {
        this.s = s;
    }

    public static class_2487 method_10718(String snbt) {
        class_2522 r = new class_2522(snbt.trim());
        if (!(r.value() instanceof class_2487 c) || r.i != r.s.length()) {
            throw new IllegalArgumentException("Malformed SNBT: " + snbt);
        }
        return c;
    }

    private void skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean eat(char c) {
        skip();
        if (i < s.length() && s.charAt(i) == c) {
            i++;
            return true;
        }
        return false;
    }

    private Object value() {
        skip();
        if (eat('{')) {
            class_2487 c = new class_2487();
            while (!eat('}')) {
                String key = string();
                if (!eat(':')) throw new IllegalArgumentException("Expected ':' at " + i + " in " + s);
                c.put(key, value());
                // The comma is optional, so {a:1 b:2} parses here, while Minecraft's reader throws
                // when entries lack one.
                eat(',');
            }
            return c;
        }
        if (eat('[')) {
            // Only the I; prefix is read, so [B;1b,2b] yields a plain list of the string B;1b and
            // the byte 2, where Minecraft's reader gives a byte array.
            boolean ints = s.startsWith("I;", i);
            if (ints) i += 2;
            List<Object> list = new ArrayList<>();
            while (!eat(']')) {
                list.add(value());
                eat(',');
            }
            return ints ? list.stream().mapToInt(o -> ((Number) o).intValue()).toArray() : list;
        }
        boolean quoted = i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'');
        String t = string();
        return quoted ? t : literal(t);
    }

    private String string() {
        skip();
        if (i >= s.length()) throw new IllegalArgumentException("Unexpected end of SNBT: " + s);
        char q = s.charAt(i);
        StringBuilder b = new StringBuilder();
        if (q == '"' || q == '\'') {
            for (i++; i < s.length() && s.charAt(i) != q; i++) {
                b.append(s.charAt(i) == '\\' ? s.charAt(++i) : s.charAt(i));
            }
            i++;
            return b.toString();
        }
        while (i < s.length() && "{}[],:".indexOf(s.charAt(i)) < 0 && !Character.isWhitespace(s.charAt(i))) {
            b.append(s.charAt(i++));
        }
        return b.toString();
    }

    private static Object literal(String t) {
        if (t.equals("true") || t.equals("false")) return (byte) (t.equals("true") ? 1 : 0);
        try {
            char last = Character.toLowerCase(t.charAt(t.length() - 1));
            String n = t.substring(0, t.length() - 1);
            return switch (last) {
                case 'b' -> Byte.parseByte(n);
                case 's' -> Short.parseShort(n);
                case 'l' -> Long.parseLong(n);
                case 'f' -> Float.parseFloat(n);
                case 'd' -> Double.parseDouble(n);
                default -> t.contains(".") ? (Object) Double.parseDouble(t) : (Object) Integer.parseInt(t);
            };
        } catch (RuntimeException e) {
            return t;
        }
    }
}
