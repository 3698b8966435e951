// Stand-in for JCraft's StandEntityRenderer: draws a stand's model and texture in its render type, then its render layers per bone.
package net.dalmelin.jcraft.client.renderer.entity.stands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.api.stand.StandType;
import net.dalmelin.jcraft.client.renderer.entity.GeoModels;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class StandEntityRenderer<T extends StandEntity<T, ?>> extends class_897<T> {
    private final Function<T, class_2960> model;
    private final Function<T, class_2960> texture;
    private final Builder<T> builder = new Builder<>();

    public StandEntityRenderer(class_5617.class_5618 context, Consumer<Builder<T>> config, Function<T, class_2960> model, Function<T, class_2960> texture,
            StandType type, boolean translucent, boolean glowing, float pitchOffset, float yawOffset, float bodyRotation) {
        super(context);
        this.model = model;
        this.texture = texture;
        config.accept(builder);
    }

    public static class_1921 renderTypeOf(StandEntity<?, ?> stand, class_2960 texture) {
        return class_1921.method_23689(texture);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture.apply(entity);
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        List<String> frame = class_310.method_1551().frame;
        class_1921 type = builder.renderType == null ? renderTypeOf(entity, method_3931(entity)) : builder.renderType.apply(entity);
        // Fetches the buffer and logs a frame line without emitting any vertices, where JCraft's
        // renderer draws the stand's model.
        vertexConsumers.getBuffer(type);
        frame.add("model " + model.apply(entity) + " texture " + method_3931(entity) + " type " + type + " pose " + matrices.describe());
        List<AzBone> bones = GeoModels.bones(model.apply(entity));
        AzRendererPipelineContext<UUID, T> context = new AzRendererPipelineContext<>(entity, matrices, vertexConsumers, frame);
        builder.layers.forEach(layer -> layer.render(context, bones));
    }

    public static class Builder<T extends StandEntity<T, ?>> {
        private final List<HandItemsRenderLayer<T>> layers = new ArrayList<>();
        private Function<T, class_1921> renderType;

        public Builder<T> addRenderLayer(HandItemsRenderLayer<T> layer) {
            layers.add(layer);
            return this;
        }

        public Builder<T> setRenderType(Function<T, class_1921> renderType) {
            this.renderType = renderType;
            return this;
        }
    }

    /** Draws the stand's held items on its hand bones. */
    public static class HandItemsRenderLayer<T extends StandEntity<T, ?>> {
        public class_1799 itemStackForBone(AzBone bone, T animatable) {
            return switch (bone.getName()) {
                case "right_hand" -> animatable.method_6118(class_1304.field_6173);
                case "left_hand" -> animatable.method_6118(class_1304.field_6171);
                default -> class_1799.field_8037;
            };
        }

        protected void renderItemForBone(AzRendererPipelineContext<UUID, T> context, AzBone bone, class_1799 stack, T animatable) {
            // Records a text line where JCraft's layer draws the item on the bone.
            context.frame().add("item " + stack + " on " + bone.getName() + " pose " + context.poseStack().describe());
        }

        void render(AzRendererPipelineContext<UUID, T> context, List<AzBone> bones) {
            for (AzBone bone : bones) {
                class_1799 stack = itemStackForBone(bone, context.animatable());
                if (stack.method_7960()) continue;
                context.poseStack().method_22903();
                renderItemForBone(context, bone, stack, context.animatable());
                context.poseStack().method_22909();
            }
        }
    }
}
