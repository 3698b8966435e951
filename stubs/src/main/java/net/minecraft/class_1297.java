// Stand-in for Minecraft's Entity: id, uuid, position, velocity, rotation, synced data, fire, saving; it moves by its velocity.
package net.minecraft;

import net.minecraft.server.MinecraftServerLog;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;
    private final class_1299<?> type;
    private final class_1937 world;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    protected final class_2945 field_6011 = new class_2945();
    public boolean field_5960;
    private boolean onGround = true;
    private boolean sneaking;
    private boolean removed;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /**
     * Unlike Minecraft's Entity.tick, which runs baseTick and leaves movement to subclasses, this
     * stub adds the velocity to the position each tick, with no collision, gravity or drag.
     */
    public void method_5773() {
        pos = pos.method_1019(velocity);
        if (fireTicks > 0) fireTicks--;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public int method_5628() {
        return id;
    }

    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public void method_5814(double x, double y, double z) {
        method_33574(new class_243(x, y, z));
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public float method_5751() {
        return type.height * 0.85f;
    }

    public class_243 method_33571() {
        return pos.method_1031(0, method_5751(), 0);
    }

    public class_238 method_5829() {
        double w = type.width / 2;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + type.height, pos.field_1350 + w);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    /**
     * Empty in this stub; Minecraft keeps the no-gravity flag in tracked data and saves it.
     */
    public void method_5875(boolean noGravity) {
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        if (!removed && !world.field_9236) {
            MinecraftServerLog.log("removed " + this);
        }
        removed = true;
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }

    public void method_5639(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5863() {
        return false;
    }

    public boolean method_5655() {
        return false;
    }

    public boolean method_5626(class_1297 passenger) {
        return false;
    }

    public boolean method_5794(class_1297 other) {
        return false;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    /**
     * Minecraft skips the sound for a silent entity and plays it in the entity's own sound
     * category; this stub does neither.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15254, volume, pitch);
    }

    public class_2168 method_5671() {
        return new class_2168(world.method_8503(), this, pos, 0);
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Unlike Minecraft, which adds the id in saveNbt, writes the UUID as an int array and also
        // saves rotation, fire and air, this stub writes the id here and the UUID as a string.
        class_2960 typeId = type.id();
        if (typeId != null) nbt.method_10582("id", typeId.toString());
        nbt.method_10582("UUID", uuid.toString());
        nbt.put("Pos", java.util.List.of(pos.field_1352, pos.field_1351, pos.field_1350));
        nbt.put("Motion", java.util.List.of(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10573("UUID", 8)) uuid = UUID.fromString(nbt.method_10558("UUID"));
        pos = vec(nbt, "Pos", pos);
        velocity = vec(nbt, "Motion", velocity);
        method_5749(nbt);
    }

    /** The list of three numbers under the key, or the given vector when there is none. */
    private static class_243 vec(class_2487 nbt, String key, class_243 absent) {
        java.util.List<Object> v = nbt.list(key);
        if (v.size() != 3) return absent;
        return new class_243(((Number) v.get(0)).doubleValue(), ((Number) v.get(1)).doubleValue(), ((Number) v.get(2)).doubleValue());
    }

    public class_8109 damageSources() {
        return world.method_48963();
    }

    public MinecraftServer server() {
        return world.method_8503();
    }

    @Override
    public String toString() {
        return type.id() + "#" + id;
    }
}
