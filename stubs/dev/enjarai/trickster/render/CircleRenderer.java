// Stand-in for Trickster's CircleRenderer: the colour a spell circle is drawn in, and its textured quads.
package dev.enjarai.trickster.render;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Vector3f;

public class CircleRenderer {
    private final float r, g, b, circleTransparency;
    public final boolean inUI;

    public CircleRenderer(float r, float g, float b, float circleTransparency, boolean inUI) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.circleTransparency = circleTransparency;
        this.inUI = inUI;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    public float getCircleTransparency() {
        return circleTransparency;
    }

    /** One quad from (x1, y1) to (x2, y2) at depth z, its corners moved by the stack's current matrix. */
    public static void drawTexturedQuad(class_4587 matrices, class_4597 consumers, class_2960 texture, float x1, float x2, float y1, float y2, float z,
                                        float r, float g, float b, float a, boolean inUI) {
        var matrix = matrices.matrix();
        consumers.quads.add(new class_4597.Quad(texture, List.of(
                matrix.transformPosition(x1, y1, z, new Vector3f()), matrix.transformPosition(x1, y2, z, new Vector3f()),
                matrix.transformPosition(x2, y2, z, new Vector3f()), matrix.transformPosition(x2, y1, z, new Vector3f())), r, g, b, a));
    }
}
