// Stand-in for Minecraft's ShaderProgram: a named shader.
package net.minecraft;

public record class_5944(String name) {
}
