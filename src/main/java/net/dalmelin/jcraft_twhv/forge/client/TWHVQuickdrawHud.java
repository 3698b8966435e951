/*
 * Draws a charge gauge near the bottom centre of the screen while the local player's stand is a
 * TheWorldHighVoltageEntity that is quickdraw charging. Each frame it returns early when there is
 * nothing to show, then paints a tinted empty gauge and overlays the full gauge clipped to the
 * charge fraction.
 */
package net.dalmelin.jcraft_twhv.forge.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

public final class TWHVQuickdrawHud {
    private static final ResourceLocation EMPTY_GAUGE = JCraft.id("textures/gui/empty_gauge.png");
    private static final ResourceLocation FULL_GAUGE = JCraft.id("textures/gui/full_gauge.png");
    private static final int GAUGE_WIDTH = 42;
    private static final int GAUGE_HEIGHT = 5;
    /**
     * Offset from the bottom edge: with a window value of 240 from m_85446_, the gauge top sits at
     * y 169.
     */
    private static final int BASE_HEIGHT_OFFSET = -71;

    private TWHVQuickdrawHud() {
    }

    public static void render(GuiGraphics ctx, float tickDelta) {
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer player = client.f_91074_;
        if (player == null || player.m_5833_()) {
            return;
        }

        StandEntity<?, ?> stand = JUtils.getStand(player);
        if (!(stand instanceof TheWorldHighVoltageEntity twhv) || !twhv.isQuickdrawCharging()) {
            return;
        }

        // Centres the gauge on half of m_85445_: with 320 this gives x = 160 - 21 = 139.
        int x = client.m_91268_().m_85445_() / 2 - (GAUGE_WIDTH / 2);
        int y = client.m_91268_().m_85446_() + BASE_HEIGHT_OFFSET;

        // Progress is scaled to pixels and clamped: 0.5 gives 21, 1.3 would give 55 and is capped
        // at 42, and anything negative gives 0.
        int filledWidth = Math.min(GAUGE_WIDTH, Math.max(0, Math.round(twhv.getQuickdrawChargeProgress() * GAUGE_WIDTH)));

        RenderSystem.setShader(GameRenderer::m_172817_);
        // The tint applies to both gauge layers and is reset to white afterwards so later HUD
        // drawing is not tinted.
        RenderSystem.setShaderColor(1.0F, 0.82F, 0.2F, 1.0F);
        ctx.m_280163_(EMPTY_GAUGE, x, y, 0.0F, 0.0F, GAUGE_WIDTH, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        // Same origin and texture size as the empty gauge, but only filledWidth columns are drawn,
        // so the bar fills from left to right.
        ctx.m_280163_(FULL_GAUGE, x, y, 0.0F, 0.0F, filledWidth, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
