// Stand-in for AzureLib's model loading as JCraft's renderers use it: the bones of a geo.json model on the class path.
package net.dalmelin.jcraft.client.renderer.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import mod.azure.azurelib.model.AzBone;

import net.minecraft.class_2960;

public final class GeoModels {
    private GeoModels() {
    }

    public static List<AzBone> bones(class_2960 model) {
        String path = "assets/" + model.method_12836() + "/" + model.method_12832();
        List<AzBone> bones = new ArrayList<>();
        try (InputStream in = GeoModels.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing model " + model);
            JsonObject geo = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            for (JsonElement e : geo.getAsJsonArray("bones")) {
                JsonObject bone = e.getAsJsonObject();
                float[] r = new float[3];
                if (bone.has("rotation")) {
                    for (int i = 0; i < 3; i++) r[i] = (float) Math.toRadians(bone.getAsJsonArray("rotation").get(i).getAsFloat());
                }
                // Keeps only each bone's name and rotation, where AzureLib bones also hold pivots,
                // cubes and child bones.
                bones.add(new AzBone(bone.get("name").getAsString(), r[0], r[1], r[2]));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bones;
    }
}
