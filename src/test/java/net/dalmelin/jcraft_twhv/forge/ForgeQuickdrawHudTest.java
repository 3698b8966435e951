/*
 * Runs each QuickdrawHudTest case again with the game loaded through FMLLoader.load().
 */
package net.dalmelin.jcraft_twhv.forge;

import net.dalmelin.jcraft_twhv.QuickdrawHudTest;
import net.minecraftforge.fml.loading.FMLLoader;

class ForgeQuickdrawHudTest extends QuickdrawHudTest {
    @Override
    protected void load() throws Exception {
        FMLLoader.load();
    }
}
