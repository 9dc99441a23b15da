// Stand-in for Minecraft's Vec3d (intermediary class_243): a position or direction in doubles.
package net.minecraft;

import org.joml.Vector3f;

public record class_243(double x, double y, double z) {
    public Vector3f method_46409() {
        return new Vector3f((float) x, (float) y, (float) z);
    }
}
