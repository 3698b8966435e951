// Stand-in for Minecraft's DamageSource: a damage type name and the entity that caused it.
package net.minecraft;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return attacker == null ? name : name + " by " + attacker.method_5628();
    }
}
