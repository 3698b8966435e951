// Stand-in for Fabric API's FabricItemGroupEntries: adds items to a group.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

@FunctionalInterface
public interface FabricItemGroupEntries extends class_1761.class_7704 {
}
