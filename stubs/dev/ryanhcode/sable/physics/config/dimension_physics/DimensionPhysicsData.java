// Stand-in for Sable's DimensionPhysicsData: air pressure, 1 up to y = 63, falling linearly to 0 at y = 320.
package dev.ryanhcode.sable.physics.config.dimension_physics;

import net.minecraft.class_1937;

import org.joml.Vector3dc;

public final class DimensionPhysicsData {
    public static double getAirPressure(class_1937 world, Vector3dc pos) {
        return Math.clamp(1 - (pos.y() - 63) / (320 - 63), 0, 1);
    }
}
