// Stand-in for Minecraft's EntityType: a factory, a size and a registry id; reads entities from NBT.
package net.minecraft;

import java.util.Optional;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> field_6051 = register("zombie", class_1300.<class_1308>method_5903((t, w) -> new class_1308(t, w), class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903((t, w) -> w.field_9236 ? new class_746(w) : new net.minecraft.class_3222(w), class_1311.field_17715).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));

    private final class_4049<T> factory;
    final float width;
    final float height;

    class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1300<T> builder) {
        class_1299<T> type = builder.method_5905(name);
        class_2378.method_10230(class_2378.of(class_7924.field_41266), new class_2960(name), type);
        class_5132.DEFAULTS.put(type, new class_5132.class_5133().method_28412());
        return type;
    }

    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public class_2960 id() {
        return class_2378.of(class_7924.field_41266).method_10221(this);
    }

    public static Optional<class_1299<?>> method_17684(class_2487 nbt) {
        return Optional.ofNullable(class_2378.of(class_7924.field_41266).method_10223(new class_2960(nbt.method_10558("id"))));
    }

    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        return method_17684(nbt).map(type -> {
            class_1297 entity = type.method_5883(world);
            entity.method_5651(nbt);
            return entity;
        });
    }

    @Override
    public String toString() {
        return String.valueOf(id());
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 1;
        private float height = 1;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped in this stub; Minecraft's EntityType keeps it.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignored in this stub, as is the interval below; Minecraft's builder stores the tracking
         * range and tick interval.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        public class_1299<T> method_5905(String name) {
            return new class_1299<>(factory, width, height);
        }
    }
}
