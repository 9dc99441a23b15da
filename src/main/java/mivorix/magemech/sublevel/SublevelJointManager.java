/*
 * Keeps rotary constraints in step with sub-levels as they are added and removed. On construction
 * it becomes the world joints component's jointManager, whose container createConstraint uses to
 * resolve sub-level ids, and it subscribes to that container. Each added sub-level triggers a
 * createConstraint attempt for its joints.
 */
package mivorix.magemech.sublevel;

import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.struct.RevoluteJoint;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelObserver;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;

public class SublevelJointManager implements SubLevelObserver {
    public final class_1937 world;
    public final SubLevelContainer container;

    public SublevelJointManager(class_1937 world, SubLevelContainer container) {
        this.world = world;
        this.container = container;
        // This is set before the manager subscribes, so the container is reachable when the first
        // callback arrives.
        ModComponents.JOINTS.get(world).jointManager = this;
        container.addObserver(this);
    }

    @Override
    public void onSubLevelAdded(SubLevel subLevel) {
        Map<UUID, RevoluteJoint> joints = ModComponents.JOINTS.get(world).getSublevelJoints(subLevel);
        for (var joint : joints.values()) {
            joint.createConstraint(world);
        }
    }

    @Override
    public void onSubLevelRemoved(SubLevel subLevel, SubLevelRemovalReason reason) {
        // Only REMOVED deletes the sub-level's joints. Other reasons keep them, so they can be
        // constrained again when the sub-level comes back.
        if (reason == SubLevelRemovalReason.REMOVED) ModComponents.JOINTS.get(world).removeSublevelJoints(subLevel);
    }
}
