/*
 * Draws a charge bar near the bottom centre of the screen while the local player's stand is a
 * TheWorldHighVoltageEntity charging its quickdraw. On each HUD frame render draws the empty gauge
 * texture at full width, then the full gauge texture cropped to the charge fraction, both tinted,
 * and restores the tint afterwards.
 */
package net.dalmelin.jcraft_twhv.fabric.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dalmelin.jcraft.JCraft;
import net.dalmelin.jcraft.api.stand.StandEntity;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_757;

@Environment(EnvType.CLIENT)
public final class TWHVQuickdrawHud {
    private static final class_2960 EMPTY_GAUGE = JCraft.id("textures/gui/empty_gauge.png");
    private static final class_2960 FULL_GAUGE = JCraft.id("textures/gui/full_gauge.png");
    private static final int GAUGE_WIDTH = 42;
    private static final int GAUGE_HEIGHT = 5;
    /**
     * Measured up from the bottom edge of the scaled window: the bar's top sits 71 pixels above
     * it.
     */
    private static final int BASE_HEIGHT_OFFSET = -71;

    private TWHVQuickdrawHud() {
    }

    public static void render(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || player.method_7325()) {
            return;
        }

        StandEntity<?, ?> stand = JUtils.getStand(player);
        // Draws nothing when there is no stand, when the stand is another type, or when it is not
        // charging.
        if (!(stand instanceof TheWorldHighVoltageEntity twhv) || !twhv.isQuickdrawCharging()) {
            return;
        }

        // Subtracting half of GAUGE_WIDTH centres the 42-pixel bar horizontally.
        int x = client.method_22683().method_4486() / 2 - (GAUGE_WIDTH / 2);
        int y = client.method_22683().method_4502() + BASE_HEIGHT_OFFSET;
        // Progress is scaled to pixels and clamped to 0..42; for example 0.5 gives 21 pixels, and
        // 1.3 would round to 55 and be capped at 42.
        int filledWidth = Math.min(GAUGE_WIDTH, Math.max(0, Math.round(twhv.getQuickdrawChargeProgress() * GAUGE_WIDTH)));

        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0f, 0.82f, 0.2f, 1.0f);
        ctx.method_25290(EMPTY_GAUGE, x, y, 0, 0, GAUGE_WIDTH, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        // Drawn second at the same spot, so only the first filledWidth pixels of the full texture
        // cover the empty one.
        ctx.method_25290(FULL_GAUGE, x, y, 0, 0, filledWidth, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        // Resets the tint so HUD drawing after this is not coloured like the gauge.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
