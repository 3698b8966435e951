// Stand-in for Minecraft's Text: a literal string or a translation key, shown through the loaded language.
package net.minecraft;

public class class_2561 {
    private final String text;
    private final boolean translatable;

    private class_2561(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    public String getString() {
        return translatable ? class_2477.method_10517().method_48307(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
