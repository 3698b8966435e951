// Stand-in for Minecraft's DrawContext: records each textured quad with the shader colour it is drawn in.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.List;

public class class_332 {
    private final List<String> frame;

    public class_332(List<String> frame) {
        this.frame = frame;
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        frame.add(String.format("blit %s at %d,%d uv %s,%s size %dx%d of %dx%d color %s shader %s", texture, x, y, u, v, width, height,
                textureWidth, textureHeight, Arrays.toString(RenderSystem.getShaderColor()), RenderSystem.getShader()));
    }
}
