/*
 * Registers six attack move types in JCraft's move type registry, each keyed with jcraftId. Every
 * entry wraps an existing singleton Type.INSTANCE, so registering builds no new move types; the
 * helper only turns each singleton into a supplier.
 */
package net.dalmelin.jcraft_twhv.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.dalmelin.jcraft.api.JRegistries;
import net.dalmelin.jcraft.api.attack.MoveType;
import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.common.attack.moves.BarbedWirePlaceMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.GasCanThrowMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.KnifeThrowMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.MatchstickThrowMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.QuickdrawMove;
import net.dalmelin.jcraft_twhv.common.attack.moves.TWHVGrabAttack;

public interface TWHVMoveTypeRegistry {
    /**
     * Owned by this mod's id but created against JRegistries.MOVE_TYPE_REGISTRY_KEY, so entries go
     * into JCraft's registry rather than one of this mod's.
     */
    DeferredRegister<MoveType<?>> MOVE_TYPE_REGISTRY = DeferredRegister.create(JCraftTWHV.MOD_ID, JRegistries.MOVE_TYPE_REGISTRY_KEY);

    /**
     * Static fields initialize in textual order, so entries are added to the deferred register in
     * the order listed.
     */
    RegistrySupplier<MoveType<?>> TWHV_BARBED_WIRE = register("twhv_barbed_wire", BarbedWirePlaceMove.Type.INSTANCE);
    RegistrySupplier<MoveType<?>> TWHV_MATCHSTICK_THROW = register("twhv_matchstick_throw", MatchstickThrowMove.Type.INSTANCE);
    RegistrySupplier<MoveType<?>> TWHV_GAS_CAN_THROW = register("twhv_gas_can_throw", GasCanThrowMove.Type.INSTANCE);
    RegistrySupplier<MoveType<?>> TWHV_KNIFE_THROW = register("twhv_knife_throw", KnifeThrowMove.Type.INSTANCE);
    RegistrySupplier<MoveType<?>> TWHV_QUICKDRAW = register("twhv_quickdraw", QuickdrawMove.Type.INSTANCE);
    RegistrySupplier<MoveType<?>> TWHV_GRAB = register("twhv_grab", TWHVGrabAttack.Type.INSTANCE);

    /**
     * The instance is captured when the field initializes, so the supplier returns that same
     * singleton on every call.
     */
    private static RegistrySupplier<MoveType<?>> register(String name, MoveType<?> type) {
        return MOVE_TYPE_REGISTRY.register(JCraftTWHV.jcraftId(name), () -> type);
    }
}
