// Stand-in for Minecraft's ServerWorld (intermediary class_3218): the world the spells run in.
package net.minecraft;

public class class_3218 extends class_1937 {
    public int method_14199(class_2400 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        method_8406(particle, x, y, z, dx, dy, dz);
        return 1;
    }
}
