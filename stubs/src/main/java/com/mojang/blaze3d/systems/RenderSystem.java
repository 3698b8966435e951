// Stand-in for blaze3d's RenderSystem: the current shader and shader colour.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import lombok.Getter;

import net.minecraft.class_5944;

public final class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    @Getter
    private static class_5944 shader;

    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier.get();
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        // A copy here; blaze3d returns its live colour array itself.
        return shaderColor.clone();
    }
}
