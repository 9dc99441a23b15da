// Stand-in for Minecraft's BlockPos (intermediary class_2338): integer block coordinates, equal by value.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static class_2338 method_58249(class_2338 a, class_2338 b) {
        return new class_2338(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z));
    }

    public static class_2338 method_58250(class_2338 a, class_2338 b) {
        return new class_2338(Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }
}
