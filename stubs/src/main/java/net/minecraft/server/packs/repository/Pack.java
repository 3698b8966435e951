// Stand-in for Minecraft's Pack (Mojang names): a pack whose pack.mcmeta was read, with its title, type and position.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2561;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public record Pack(String id, class_2561 title, String description, boolean required, PackType type, Position position, PackSource source) {
    /** Reads the pack's pack.mcmeta; null when it can't be read. */
    public static Pack m_245429_(String id, class_2561 title, boolean required, ResourcesSupplier resources, PackType type, Position position, PackSource source) {
        try (InputStream in = resources.open(id).getRootResource("pack.mcmeta")) {
            if (in == null) return null;
            String description = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("pack").get("description").getAsString();
            return new Pack(id, title, description, required, type, position, source);
        } catch (Exception e) {
            return null;
        }
    }

    @FunctionalInterface
    public interface ResourcesSupplier {
        PackResources open(String name);
    }

    public enum Position {
        TOP
    }
}
