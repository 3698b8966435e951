package net.dalmelin.jcraft_twhv.client.renderer.entity.projectiles;

import com.mojang.blaze3d.vertex.PoseStack;

import lombok.NonNull;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.client.renderer.entity.AbstractEntityRenderer;
import net.dalmelin.jcraft_twhv.common.entity.projectile.TWHVMatchstickEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

@Environment(EnvType.CLIENT)
public class MatchstickRenderer extends AbstractEntityRenderer<TWHVMatchstickEntity> {

    private static final ResourceLocation MODEL = JCraft.id("geo/matchstick.geo.json");
    private static final ResourceLocation TEXTURE = JCraft.id("textures/entity/projectiles/matchstick.png");

    public MatchstickRenderer(@NonNull EntityRendererProvider.Context context) {
        super(context, () -> new EntityAnimator("matchstick"), MODEL, TEXTURE);
    }

    @Override
    public void m_7392_(TWHVMatchstickEntity animatable, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Render the model scaled down
        poseStack.m_85836_();
        // Scales all three axes to 0.65 before the super call, so the base renderer draws the
        // matchstick model at 65% of its size.
        poseStack.m_85841_(0.65F, 0.65F, 0.65F);
        super.m_7392_(animatable, yaw, partialTick, poseStack, bufferSource, packedLight);
        // Runs after super returns, so the scale set above stays limited to this entity's draw.
        poseStack.m_85849_();
    }
}
