// Stand-in for Minecraft's VertexConsumerProvider: takes the render layers drawn into.
package net.minecraft;

@FunctionalInterface
public interface class_4597 {
    void getBuffer(class_1921 layer);
}
