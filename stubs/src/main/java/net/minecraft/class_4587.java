// Stand-in for Minecraft's MatrixStack: a stack of pose matrices (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    /**
     * Keeps only a position matrix, without the normal matrix that Minecraft's MatrixStack entries
     * carry.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    public Matrix4f peek() {
        return stack.peek();
    }

    public String describe() {
        Matrix4f m = stack.peek();
        return String.format("depth %d [%.3f %.3f %.3f | %.3f %.3f %.3f | %.3f %.3f %.3f]", stack.size(), m.m00(), m.m10(), m.m20(),
                m.m01(), m.m11(), m.m21(), m.m02(), m.m12(), m.m22());
    }
}
