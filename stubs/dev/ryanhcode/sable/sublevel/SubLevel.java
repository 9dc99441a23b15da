// Stand-in for Sable's SubLevel: a moving block body whose blocks are kept in its plot, placed in the world by its pose.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.companion.math.Pose3d;

import java.util.UUID;

import org.joml.Quaterniond;
import org.joml.Vector3d;

public abstract class SubLevel {
    private final UUID uniqueId = UUID.randomUUID();
    /** The region of the world that holds its blocks, far from the world's own. */
    public final BoundingBox3i plot;
    private final Pose3d logicalPose;
    private final Pose3d lastPose;
    /** World-space velocity in blocks per second. */
    public final Vector3d velocity = new Vector3d();

    protected SubLevel(BoundingBox3i plot, Pose3d pose) {
        this.plot = plot;
        this.logicalPose = pose;
        this.lastPose = new Pose3d(new Vector3d(), new Quaterniond(), new Vector3d()).set(pose);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Pose3d logicalPose() {
        return logicalPose;
    }

    /** The pose before the last physics tick, for drawing between ticks. */
    public Pose3d lastPose() {
        return lastPose;
    }
}
