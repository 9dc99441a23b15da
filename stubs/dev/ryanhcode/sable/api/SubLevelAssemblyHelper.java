// Stand-in for Sable's SubLevelAssemblyHelper: turns world blocks into a new sub-level.
package dev.ryanhcode.sable.api;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.joml.Quaterniond;
import org.joml.Vector3d;

public final class SubLevelAssemblyHelper {
    /** Plots lie this far apart along x, the anchor block at each plot's start. */
    private static final int PLOT_SPACING = 100_000;
    private static int plots;

    /** Moves the blocks into a new plot, with a pose that puts them back where they stood, turning about their centre of mass. */
    public static ServerSubLevel assembleBlocks(class_3218 world, class_2338 anchor, List<class_2338> blocks, BoundingBox3i bounds) {
        int dx = ++plots * PLOT_SPACING - anchor.x();
        for (var pos : blocks) {
            var state = world.method_8320(pos);
            world.method_8501(pos, class_2680.AIR);
            if (!state.method_26215()) world.method_8501(pos.method_10069(dx, 0, 0), state);
        }
        var pose = new Pose3d(new Vector3d(), new Quaterniond(), new Vector3d());
        var subLevel = new ServerSubLevel(world, new BoundingBox3i(bounds.min().method_10069(dx, 0, 0), bounds.max().method_10069(dx, 0, 0)), pose);
        pose.rotationPoint().set(subLevel.getMassTracker().getCenterOfMass());
        pose.position().set(pose.rotationPoint()).sub(dx, 0, 0);
        subLevel.lastPose().set(pose);
        SubLevelContainer.get(world).add(subLevel);
        return subLevel;
    }
}
