/*
 * Runs each MixinJobsTest case again with the game loaded through FMLLoader.load().
 */
package net.dalmelin.jcraft_twhv.forge;

import net.dalmelin.jcraft_twhv.MixinJobsTest;
import net.minecraftforge.fml.loading.FMLLoader;

class ForgeMixinJobsTest extends MixinJobsTest {
    @Override
    protected void load() throws Exception {
        FMLLoader.load();
    }
}
