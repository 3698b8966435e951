// Stand-in for Minecraft's Language: English translations read from every assets/*/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    public static class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
            // Reads only these four namespaces, and a later file's key overrides an earlier one's,
            // while Minecraft's Language is built from the loaded resource packs.
            for (String ns : new String[]{"minecraft", "jcraft", "jcraft_twhv", "jcraft_twhv_addon"}) {
                instance.load("assets/" + ns + "/lang/en_us.json");
            }
        }
        return instance;
    }

    private void load(String path) {
        try {
            Enumeration<URL> files = class_2477.class.getClassLoader().getResources(path);
            while (files.hasMoreElements()) {
                try (InputStreamReader r = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }
}
