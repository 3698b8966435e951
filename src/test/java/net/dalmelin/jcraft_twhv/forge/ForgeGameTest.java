package net.dalmelin.jcraft_twhv.forge;

import net.dalmelin.jcraft_twhv.GameTest;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Starts the add-on on Forge instead.
 */
public abstract class ForgeGameTest extends GameTest {
    @Override
    protected void load() throws Exception {
        FMLLoader.load();
    }
}
