// Stand-in for Minecraft's TooltipContext: basic or advanced tooltips.
package net.minecraft;

public enum class_1836 {
    BASIC
}
