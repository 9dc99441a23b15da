/*
 * Per-world store of revolute joints, holding the same joint objects in two maps: a flat index by
 * joint UUID and groups keyed by the containing sub-level. Optional.empty() is the group for
 * joints outside any sub-level. Creating or removing joints updates both maps, and these methods,
 * like unlinking, call JOINTS.sync so clients see the change. Only the grouped map is saved;
 * loading rebuilds the flat index from it. Links between joints are two-sided, so unlinking clears
 * both ends.
 */
package mivorix.magemech.cca;

import mivorix.magemech.struct.RevoluteJoint;
import mivorix.magemech.sublevel.SublevelJointManager;

import dev.enjarai.trickster.EndecTomfoolery;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import io.wispforest.endec.Endec;
import io.wispforest.endec.impl.KeyedEndec;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

public class WorldJointsComponent implements AutoSyncedComponent {
    /**
     * Outer keys are optional sub-level UUIDs. Inner maps are decoded into HashMap so they can be
     * changed after loading, and a missing key decodes to an empty HashMap.
     */
    public static final KeyedEndec<Map<Optional<UUID>, Map<UUID, RevoluteJoint>>> JOINTS_ENDEC = Endec.map(EndecTomfoolery.UUID.optionalOf(),
            Endec.map(EndecTomfoolery.UUID, RevoluteJoint.ENDEC).xmap(HashMap::new, Function.identity()))
            .keyed("joints", HashMap::new);

    private final class_1937 world;
    private final Map<Optional<UUID>, Map<UUID, RevoluteJoint>> sublevelJoints = new HashMap<>();
    /**
     * Flat index over the joints in sublevelJoints, for lookup by UUID without knowing the
     * sub-level.
     */
    private final Map<UUID, RevoluteJoint> joints = new HashMap<>();

    /**
     * Assigned from outside this class; JointRenderer reads its container every frame, so it must
     * be set before rendering.
     */
    public SublevelJointManager jointManager;

    public WorldJointsComponent(class_1937 world) {
        this.world = world;
    }

    public Map<UUID, RevoluteJoint> getSublevelJoints(Optional<UUID> uuid) {
        // Stores an empty group on first access, so even a plain lookup adds an entry for that
        // key.
        return sublevelJoints.computeIfAbsent(uuid, key -> new HashMap<>());
    }

    public Map<UUID, RevoluteJoint> getSublevelJoints(@Nullable SubLevel subLevel) {
        return getSublevelJoints(Optional.ofNullable(subLevel).map(SubLevel::getUniqueId));
    }

    public Map<Optional<UUID>, Map<UUID, RevoluteJoint>> getAllSublevelJoints() {
        return sublevelJoints;
    }

    public void removeSublevelJoints(SubLevel sublevel) {
        var joints = sublevelJoints.get(Optional.of(sublevel.getUniqueId()));

        // Sublevels that never had joints have no entry
        if (joints == null) {
            return;
        }

        for (var joint : joints.values()) {
            // Partners are unlinked first, so joints in other groups do not keep a link to joints
            // being dropped here.
            unlinkJoint(joint);
            this.joints.remove(joint.uuid());
        }

        sublevelJoints.remove(Optional.of(sublevel.getUniqueId()));
        ModComponents.JOINTS.sync(world);
    }

    public void unlinkJoint(UUID uuid) {
        unlinkJoint(joints.get(uuid));
    }

    /**
     * Clears both sides of a link. If the partner UUID is not in the index, only this joint is
     * unlinked. It syncs even when the joint had no link.
     */
    public void unlinkJoint(RevoluteJoint joint) {
        joint.linked().ifPresent(linked -> {
            joint.unlink();
            if (joints.containsKey(linked)) {
                joints.get(linked).unlink();
            }
        });

        ModComponents.JOINTS.sync(world);
    }

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // All state is replaced from the tag. The flat index is then rebuilt from the groups,
        // because only the grouped map is written.
        sublevelJoints.clear();

        sublevelJoints.putAll(tag.get(JOINTS_ENDEC));

        joints.clear();

        sublevelJoints.forEach((sublevel, sublevelMap) -> joints.putAll(sublevelMap));
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        tag.put(JOINTS_ENDEC, sublevelJoints);
    }

    public RevoluteJoint getJoint(UUID uuid) {
        return joints.get(uuid);
    }

    public RevoluteJoint createJoint(Vector3dc pos, Vector3dc axis) {
        var uuid = UUID.randomUUID();
        // Draws again on a UUID collision, so a new joint never overwrites an existing entry.
        while (joints.containsKey(uuid)) {
            uuid = UUID.randomUUID();
        }

        // The group is the sub-level containing the position. A null result maps to
        // Optional.empty(), the world-level group.
        var sublevel = Optional.ofNullable(Sable.HELPER.getContaining(world, pos.get(new Vector3d()))).map(SubLevel::getUniqueId);

        // New joints start with no link.
        var ret = new RevoluteJoint(uuid, pos, axis, sublevel, Optional.empty());

        joints.put(uuid, ret);
        getSublevelJoints(sublevel).put(uuid, ret);
        ModComponents.JOINTS.sync(world);

        return ret;
    }

    public void removeJoint(RevoluteJoint joint) {
        removeJoint(joint.uuid());
    }

    public void removeJoint(UUID uuid) {
        // The joint leaves the index first. Then the partner's link and its own are cleared before
        // it is removed from its group.
        var joint = joints.remove(uuid);
        joint.linked().ifPresent(id -> {
            getJoint(id).unlink();
        });
        joint.unlink();

        sublevelJoints.get(joint.sublevel()).remove(uuid);
        ModComponents.JOINTS.sync(world);

        // After syncing, a particle is spawned at the removed joint's position with zero velocity.
        var coords = joint.pos();
        world.method_8406(class_2398.field_28479, coords.x(), coords.y(), coords.z(),
                0, 0, 0);
    }

    public void colorJoint(UUID uuid, int color) {
        // Colouring is delegated to the joint, which is handed the world.
        joints.get(uuid).setColor(color, world);
    }
}
