/*
 * Holds the deferred entity type register and its two entries, the stand entity and the barbed
 * wire entity, each built by a supplier only when the register is filled. WorldOnlyEntityFactory
 * adapts constructors that take only the world to the factory interface the builder expects.
 * registerAttributes attaches an attribute set to the stand's entity type.
 */
package net.dalmelin.jcraft_twhv.registry;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Function;

import lombok.NonNull;

import net.dalmelin.jcraft_twhv.JCraftTWHV;
import net.dalmelin.jcraft_twhv.common.entity.BarbedWireEntity;
import net.dalmelin.jcraft_twhv.common.entity.stand.TheWorldHighVoltageEntity;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_7924;

import org.jetbrains.annotations.NotNull;

public interface TWHVEntityTypeRegistry {
    DeferredRegister<class_1299<?>> ENTITY_TYPE_REGISTRY = DeferredRegister.create(
            JCraftTWHV.MOD_ID, class_7924.field_41266
    );

    /**
     * Keyed with twhvId, the same id TWHVStandIdMigration treats as current; BARBED_WIRE below is
     * keyed with jcraftId instead.
     */
    RegistrySupplier<class_1299<TheWorldHighVoltageEntity>> THE_WORLD_HIGH_VOLTAGE = ENTITY_TYPE_REGISTRY.register(
            JCraftTWHV.twhvId("the_world_high_voltage"),
            () -> class_1299.class_1300.method_5903(
                    WorldOnlyEntityFactory.from(TheWorldHighVoltageEntity::new),
                    class_1311.field_6294
            ).method_17687(0.3F, 0.9F).method_5905("the_world_high_voltage")
    );

    /**
     * Uses a different spawn group from the stand, and its builder sets two more values (8 and 3)
     * that the stand's builder does not set.
     */
    RegistrySupplier<class_1299<BarbedWireEntity>> BARBED_WIRE = ENTITY_TYPE_REGISTRY.register(
            JCraftTWHV.jcraftId("barbed_wire"),
            () -> class_1299.class_1300.method_5903(
                    WorldOnlyEntityFactory.from(BarbedWireEntity::new),
                    class_1311.field_17715
            ).method_17687(1.75f, 0.4375f).method_27299(8).method_27300(3).method_5905("barbed_wire")
    );


    /**
     * Passes the RegistrySupplier itself rather than its value, so the entity type is not resolved
     * inside this method.
     */
    static void registerAttributes() {
        EntityAttributeRegistry.register(THE_WORLD_HIGH_VOLTAGE, class_1308::method_26828);
    }

    /**
     * Lets a constructor reference of the form world -> entity serve as the builder's factory; the
     * entity type handed to create is dropped, so the new entity never receives it from here.
     */
    class WorldOnlyEntityFactory<T extends class_1297> implements class_1299.class_4049<T> {
        private final Function<class_1937, T> ctor;

        private WorldOnlyEntityFactory(Function<class_1937, T> ctor) {
            this.ctor = ctor;
        }

        /**
         * Each call invokes the wrapped constructor once with the given world and returns the new
         * entity.
         */
        @NonNull
        @Override
        public T create(@NonNull class_1299<T> type, @NotNull class_1937 world) {
            return ctor.apply(world);
        }

        /**
         * Static factory because the constructor is private; T is inferred from the constructor
         * reference passed in.
         */
        public static <T extends class_1297> WorldOnlyEntityFactory<T> from(Function<class_1937, T> ctor) {
            return new WorldOnlyEntityFactory<>(ctor);
        }
    }
}
