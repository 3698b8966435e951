/*
 * Client-only renderer for the thrown matchstick projectile. The constructor gives the base
 * renderer an animator keyed "matchstick" along with the fixed model and texture ids. The render
 * override shrinks the whole model before the base class draws it.
 */
package net.dalmelin.jcraft_twhv.client.renderer.entity.projectiles;

import lombok.NonNull;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVMatchstickEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class MatchstickRenderer extends AbstractEntityRenderer<TWHVMatchstickEntity> {

    private static final class_2960 MODEL = JCraft.id("geo/matchstick.geo.json");
    private static final class_2960 TEXTURE = JCraft.id("textures/entity/projectiles/matchstick.png");

    public MatchstickRenderer(@NonNull class_5617.class_5618 context) {
        // The animator is passed as a supplier rather than as a built instance.
        super(context, () -> new EntityAnimator("matchstick"), MODEL, TEXTURE);
    }

    @Override
    public void method_3936(TWHVMatchstickEntity animatable, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Render the model scaled down
        poseStack.method_22903();
        // Uniform 0.65 scale on all three axes, so a model one block long draws 0.65 blocks long.
        // It sits between the push and the pop so it cannot leak into later draws that share this
        // pose stack.
        poseStack.method_22905(0.65F, 0.65F, 0.65F);
        super.method_3936(animatable, yaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
