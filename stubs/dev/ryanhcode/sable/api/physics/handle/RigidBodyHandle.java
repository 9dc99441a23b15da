// Stand-in for Sable's RigidBodyHandle: pushes a sub-level's body; plain physics moves only its linear velocity.
package dev.ryanhcode.sable.api.physics.handle;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class RigidBodyHandle {
    private final ServerSubLevel subLevel;

    private RigidBodyHandle(ServerSubLevel subLevel) {
        this.subLevel = subLevel;
    }

    public static RigidBodyHandle of(ServerSubLevel subLevel) {
        return new RigidBodyHandle(subLevel);
    }

    /** The impulse is given in the sub-level's frame; the world velocity changes by impulse / mass. */
    public void applyImpulseAtPoint(Vector3dc point, Vector3dc impulse) {
        var worldImpulse = subLevel.logicalPose().transformNormal(impulse, new Vector3d());
        subLevel.velocity.add(worldImpulse.div(subLevel.getMassTracker().getMass()));
    }
}
