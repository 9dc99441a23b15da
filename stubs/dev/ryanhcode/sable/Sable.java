// Stand-in for Sable's helper: finds the sub-level whose plot holds a position, and projects plot positions into the world.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.class_1937;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class Sable {
    public static final Sable HELPER = new Sable();

    public SubLevel getContaining(class_1937 world, Vector3dc pos) {
        double x = Math.floor(pos.x()), y = Math.floor(pos.y()), z = Math.floor(pos.z());
        for (var subLevel : SubLevelContainer.get(world).getAllSubLevels()) {
            var min = subLevel.plot.min();
            var max = subLevel.plot.max();
            if (x >= min.x() && x <= max.x() && y >= min.y() && y <= max.y() && z >= min.z() && z <= max.z()) return subLevel;
        }
        return null;
    }

    /** Through the containing sub-level's pose; a position outside any is kept. */
    public Vector3d projectOutOfSubLevel(class_1937 world, Vector3dc pos, Vector3d dest) {
        var subLevel = getContaining(world, pos);
        return subLevel == null ? dest.set(pos) : subLevel.logicalPose().transformPosition(pos, dest);
    }

    public Vector3d projectOutOfSubLevel(class_1937 world, Vector3d pos) {
        return projectOutOfSubLevel(world, pos, pos);
    }

    /** The containing sub-level's velocity, else zero. */
    public Vector3d getVelocity(class_1937 world, Vector3dc pos, Vector3d dest) {
        var subLevel = getContaining(world, pos);
        return subLevel == null ? dest.zero() : dest.set(subLevel.velocity);
    }
}
