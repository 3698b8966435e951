// Stand-in for JCraft's AbstractEntityRenderer: draws an entity's geo model with one texture.
package net.dalmelin.jcraft.client.renderer.entity;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public abstract class AbstractEntityRenderer<T extends class_1297> extends class_897<T> {
    private final EntityAnimator animator;
    private final class_2960 model;
    private final class_2960 texture;

    protected AbstractEntityRenderer(class_5617.class_5618 context, Supplier<EntityAnimator> animator, class_2960 model, class_2960 texture) {
        super(context);
        this.animator = animator.get();
        this.model = model;
        this.texture = texture;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Only loads the bones, fetches the buffer and logs a frame line, emitting no vertices,
        // where JCraft's renderer draws the animated model.
        GeoModels.bones(model);
        class_1921 type = class_1921.method_23580(texture);
        vertexConsumers.getBuffer(type);
        class_310.method_1551().frame.add("model " + model + " texture " + texture + " type " + type + " animator " + animator.name() + " pose " + matrices.describe());
    }

    /** The animation controller of an entity's model. */
    public record EntityAnimator(String name) {
    }
}
