// Stand-in for Minecraft's LivingEntity: health, damage, status effects and the two hands.
package net.minecraft;

import net.minecraft.server.MinecraftServerLog;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalmelin.jcraft.common.events.JServerEvents;

public abstract class class_1309 extends class_1297 {
    private float health;
    private final float maxHealth;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 attributes = class_5132.DEFAULTS.get(type);
        if (attributes == null) {
            throw new IllegalStateException("No default attributes for " + type);
        }
        maxHealth = (float) attributes.maxHealth;
        health = maxHealth;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Halves velocity each tick, with no gravity; Minecraft applies gravity and its own drag.
        method_18799(method_18798().method_1021(0.5));
        effects.values().removeIf(e -> !e.tick());
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        // Not clamped, unlike Minecraft, which keeps health within zero and the maximum.
        this.health = health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || !method_5805()) {
            return false;
        }
        // No invulnerability ticks, armor or resistance, all of which Minecraft applies first.
        health -= amount;
        MinecraftServerLog.log("hurt " + this + " " + amount + " (" + source + "), health " + health);
        JServerEvents.livingHurt(this, source);
        if (health <= 0) {
            method_31472();
        }
        return true;
    }

    public boolean method_6092(class_1293 effect) {
        // Overwrites; Minecraft merges with an existing effect.
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    public Map<class_1291, class_1293> effects() {
        return effects;
    }

    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? mainHand : offHand;
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) health = (float) nbt.method_10574("Health");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10549("Health", health);
    }
}
