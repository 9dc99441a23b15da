// Stand-in for Minecraft's VertexConsumerProvider (intermediary class_4597): collects the textured quads drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_4597 {
    public record Quad(class_2960 texture, List<Vector3f> corners, float r, float g, float b, float a) {
        public Vector3f center() {
            var sum = new Vector3f();
            corners.forEach(sum::add);
            return sum.div(corners.size());
        }
    }

    public final List<Quad> quads = new ArrayList<>();
}
