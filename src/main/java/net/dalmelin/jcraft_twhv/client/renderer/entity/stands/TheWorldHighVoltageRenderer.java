/*
 * Renders the stand entity on the client. The model is fixed, and one of four skin textures is
 * picked from the entity's skin index. The same texture choice drives the render type. A nested
 * hand-items layer draws held items. It hides them while the entity reports the quickdraw revolver
 * should show, and otherwise turns each item to match its bone's X rotation before drawing it.
 */
package net.dalmelin.jcraft_twhv.client.renderer.entity.stands;

import java.util.UUID;

import lombok.NonNull;

import mod.azure.azurelib.model.AzBone;
import mod.azure.azurelib.render.AzRendererPipelineContext;

import net.dalmelin.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.dalmelin.jcraft_twhv.registry.TWHVStandTypeRegistry;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class TheWorldHighVoltageRenderer extends StandEntityRenderer<TheWorldHighVoltageEntity> {
    private static final class_2960 MODEL = JCraftTWHV.twhvId("geo/the_world_high_voltage.geo.json");
    private static final class_2960[] TEXTURES = {
            JCraftTWHV.twhvId("textures/entity/stands/the_world_high_voltage/default.png"),
            JCraftTWHV.twhvId("textures/entity/stands/the_world_high_voltage/skin1.png"),
            JCraftTWHV.twhvId("textures/entity/stands/the_world_high_voltage/skin2.png"),
            JCraftTWHV.twhvId("textures/entity/stands/the_world_high_voltage/skin3.png")
    };

    public TheWorldHighVoltageRenderer(@NonNull class_5617.class_5618 context) {
        // The builder adds the hand-items layer and sets the per-entity render type. Model and
        // texture are given as functions of the stand, so each frame can resolve its own skin.
        super(context,
                builder -> builder.addRenderLayer(new HighVoltageHandItemsRenderLayer())
                        .setRenderType(TheWorldHighVoltageRenderer::renderType),
                stand -> MODEL,
                TheWorldHighVoltageRenderer::getTexture,
                TWHVStandTypeRegistry.THE_WORLD_HIGH_VOLTAGE.get(),
                false, false,
                -3.1415927f / 18.0f,
                -3.1415927f / 18.0f,
                90F);
    }

    /**
     * Pairs the render type with the same texture getTexture resolves, so the layer and the base
     * model always use matching skins.
     */
    private static class_1921 renderType(@NonNull TheWorldHighVoltageEntity stand) {
        return renderTypeOf(stand, getTexture(stand));
    }

    /**
     * Any skin index outside 0..3 falls back to the default texture: skin 2 gives skin2.png, while
     * skin 4 or -1 gives default.png.
     */
    private static class_2960 getTexture(@NonNull TheWorldHighVoltageEntity stand) {
        int skin = stand.getSkin();
        return skin >= 0 && skin < TEXTURES.length ? TEXTURES[skin] : TEXTURES[0];
    }

    /**
     * Overrides only which stack a bone holds and how it is oriented; the drawing itself is still
     * done by the parent layer.
     */
    private static final class HighVoltageHandItemsRenderLayer extends HandItemsRenderLayer<TheWorldHighVoltageEntity> {
        @Override
        public class_1799 itemStackForBone(AzBone bone, TheWorldHighVoltageEntity animatable) {
            // Returns the empty stack while the revolver is shown, so no regular hand item is
            // drawn over it.
            if (animatable.shouldRenderQuickdrawRevolver()) {
                return class_1799.field_8037;
            }

            return super.itemStackForBone(bone, animatable);
        }

        @Override
        protected void renderItemForBone(AzRendererPipelineContext<UUID, TheWorldHighVoltageEntity> context, AzBone bone, class_1799 stack, TheWorldHighVoltageEntity animatable) {
            class_4587 poseStack = context.poseStack();
            // bone rotation is in radians
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(bone.getRotX() * 57.29578F));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90F));

            // Rotations are pushed before the parent draws, so the stack already carries them when
            // the item is rendered.
            super.renderItemForBone(context, bone, stack, animatable);
        }
    }
}
