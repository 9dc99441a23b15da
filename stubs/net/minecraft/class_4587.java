// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of position matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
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

    public void method_22904(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void method_34425(Matrix4f matrix) {
        stack.peek().mul(matrix);
    }

    /** The current matrix, which corners drawn now are moved by. */
    public Matrix4f matrix() {
        return stack.peek();
    }
}
