/*
 * Thrown matchstick projectile. On the server it plays one randomly chosen throw animation,
 * removes itself after a fixed lifetime, and on impact tries to set fire to a nearby air block
 * before being discarded. The hit override calls igniteAt, which picks candidate positions by hit
 * type and passes each to tryLight until one succeeds.
 */
package net.dalmelin.jcraft_twhv.common.entity.projectile;

import lombok.NonNull;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.dalmelin.jcraft.api.registry.JItemRegistry;
import net.dalmelin.jcraft.common.util.JUtils;
import net.dalmelin.jcraft_twhv.registry.TWHVEntityTypeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class TWHVMatchstickEntity extends ThrowableItemProjectile {

    /**
     * Checked against the tick counter in the tick override, so the projectile is discarded on the
     * first tick where the count reaches 200.
     */
    private static final int MAX_LIFETIME_TICKS = 20 * 10; // 10 seconds

    private static final AzCommand[] THROW_ANIMATIONS = {
            AzCommand.create("base_controller", "animation.matchstick.throw1", AzPlayBehaviors.PLAY_ONCE),
            AzCommand.create("base_controller", "animation.matchstick.throw2", AzPlayBehaviors.PLAY_ONCE),
            AzCommand.create("base_controller", "animation.matchstick.throw3", AzPlayBehaviors.PLAY_ONCE),
            AzCommand.create("base_controller", "animation.matchstick.throw4", AzPlayBehaviors.PLAY_ONCE),
    };

    /**
     * Per-instance guard, so each entity object sends the animation command at most once.
     */
    private boolean animationStarted = false;

    public TWHVMatchstickEntity(Level world) {
        super(TWHVEntityTypeRegistry.MATCHSTICK.get(), world);
    }

    public TWHVMatchstickEntity(Level world, LivingEntity owner) {
        super(TWHVEntityTypeRegistry.MATCHSTICK.get(), owner, world);
    }

    @Override
    protected @NotNull Item m_7881_() {
        return JItemRegistry.MATCHBOX.get();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Start a random throw animation once
        if (!this.m_9236_().f_46443_ && !this.animationStarted) {
            // The bound is the array length, so indices 0 to 3 are all possible; for example, 2
            // selects throw3.
            int index = this.f_19796_.m_188503_(THROW_ANIMATIONS.length);
            THROW_ANIMATIONS[index].sendForEntity(this);
            this.animationStarted = true;
        }

        // Discard once the maximum lifetime is reached.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= MAX_LIFETIME_TICKS) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(@NonNull HitResult hitResult) {
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            igniteAt(hitResult);
            this.m_146870_();
        }
    }

    private void igniteAt(HitResult hitResult) {
        if (hitResult instanceof BlockHitResult blockHit) {
            // If the matchstick landed on a surface, try to light the block in front of that
            // surface first; fall back to the block above if that's not possible.
            if (tryLight(blockHit.m_82425_().m_121945_(blockHit.m_82434_()))) {
                return;
            }
            // Reached only when the adjacent block was refused. For a top-face hit this retries
            // the same position.
            tryLight(blockHit.m_82425_().m_7494_());
            return;
        }

        // For entity or fallback hits, light the block at the hit position, or the one below it.
        BlockPos pos = BlockPos.m_274446_(hitResult.m_82450_());
        if (!tryLight(pos)) {
            tryLight(pos.m_121945_(Direction.DOWN));
        }
    }

    private boolean tryLight(BlockPos pos) {
        // Only air is replaced, so no existing block is overwritten, including existing fire.
        if (!this.m_9236_().m_8055_(pos).m_60795_()) {
            return false;
        }
        // The permission check runs only for a living owner. An ownerless matchstick, or one with
        // a non-living owner, skips it.
        if (this.m_19749_() instanceof LivingEntity living
                && !JUtils.mayAlter(this.m_9236_(), living, pos, null)) {
            return false;
        }
        // BaseFireBlock chooses the fire state for this level and position.
        this.m_9236_().m_7731_(pos, BaseFireBlock.m_49245_(this.m_9236_(), pos), 11);
        return true;
    }
}
