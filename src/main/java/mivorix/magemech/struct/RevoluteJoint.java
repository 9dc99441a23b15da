/*
 * Models a saved hinge between two points, each either in the plain world or on a physics
 * sub-level, and turns a linked pair into a rotary physics constraint. Joints are first paired
 * with link. Then createConstraint finds the partner in the world's joints component, hands both
 * positions and axes to the physics pipeline, and stores one handle on both joints. unlink removes
 * that handle. ENDEC saves everything except the handle, so the handle must be rebuilt after
 * loading.
 */
package mivorix.magemech.struct;

import mivorix.magemech.MagiciansMechanisms;
import mivorix.magemech.cca.ModComponents;

import dev.enjarai.trickster.EndecTomfoolery;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.constraint.RotaryConstraintConfiguration;
import dev.ryanhcode.sable.api.physics.constraint.RotaryConstraintHandle;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import io.wispforest.endec.Endec;
import io.wispforest.endec.StructEndec;
import io.wispforest.endec.impl.StructEndecBuilder;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class RevoluteJoint {
    /**
     * The field order here must match the six-argument constructor, which the builder calls when
     * decoding.
     */
    public static final StructEndec<RevoluteJoint> ENDEC = StructEndecBuilder.of(
            EndecTomfoolery.UUID.fieldOf("uuid", RevoluteJoint::uuid),
            EndecTomfoolery.VECTOR_3D_ENDEC.fieldOf("pos", RevoluteJoint::pos),
            EndecTomfoolery.VECTOR_3D_ENDEC.fieldOf("axis", RevoluteJoint::axis),
            EndecTomfoolery.UUID.optionalOf().fieldOf("sublevel", RevoluteJoint::sublevel),
            EndecTomfoolery.UUID.optionalOf().fieldOf("linked", RevoluteJoint::linked),
            Endec.INT.fieldOf("color", RevoluteJoint::color),
            RevoluteJoint::new
    );
    private final UUID uuid;

    private final Vector3dc pos;
    private final Vector3dc axis;

    private final Optional<UUID> sublevel;

    private int color;

    private Optional<UUID> linked;
    /**
     * This is a runtime-only handle shared by both joints of a pair. It stays null until
     * createConstraint succeeds and can later turn invalid, which is why callers test isValid
     * rather than only null.
     */
    private RotaryConstraintHandle constraint;

    public RevoluteJoint(UUID uuid, Vector3dc pos, Vector3dc axis, Optional<UUID> sublevel, Optional<UUID> linked, int color) {
        this.uuid = uuid;
        this.linked = linked;
        this.pos = pos;
        this.axis = axis;
        this.sublevel = sublevel;
        this.color = color;
    }

    public RevoluteJoint(UUID uuid, Vector3dc pos, Vector3dc axis, Optional<UUID> sublevel, Optional<UUID> linked) {
        this(uuid, pos, axis, sublevel, linked, 0xff22bbff);
    }

    /**
     * Pairs the two joints by writing each one's uuid into the other. It is refused while this
     * joint is already linked or still holds a live constraint, but the partner's state is not
     * checked.
     */
    public boolean link(RevoluteJoint other) {
        if (linked.isPresent()) return false;
        if (constraint != null && constraint.isValid()) return false;
        linked = Optional.of(other.uuid);
        other.linked = Optional.of(uuid);
        return true;
    }

    public class_2960 typename() { return MagiciansMechanisms.id("revolute"); }

    /**
     * Returns false with no side effects on a client world, when unlinked, or when already
     * constrained. For example, if this joint's sub-level id is not yet in the container, nothing
     * is built; SublevelJointManager tries again when a sub-level is added.
     */
    public boolean createConstraint(class_1937 world) {
        if (!(world instanceof class_3218 serverWorld)) return false;
        if (linked.isEmpty()) return false;
        if (constraint != null && constraint.isValid()) return false;
        var jointsComponent = ModComponents.JOINTS.get(serverWorld);
        var other = jointsComponent.getJoint(linked.get());

        var container = jointsComponent.jointManager.container;

        ServerSubLevel mySubLevel = (ServerSubLevel) sublevel.map(container::getSubLevel).orElse(null);
        ServerSubLevel otherSubLevel = (ServerSubLevel) other.sublevel.map(container::getSubLevel).orElse(null);
        // A present id that resolves to null means that sub-level is not loaded. An empty id means
        // the joint is in the plain world, and null is passed on as that side.
        if (mySubLevel == null && sublevel.isPresent() || otherSubLevel == null && other.sublevel.isPresent()) return false;

        // The partner's axis is reversed into a fresh vector, so its stored axis stays unchanged.
        var configuration = new RotaryConstraintConfiguration(pos, other.pos, axis, other.axis.negate(new Vector3d()));

        // If both joints are on the same sub-level, or both are in the plain world (null equals
        // null), there is nothing to constrain.
        if (mySubLevel == otherSubLevel) return false;

        constraint = (RotaryConstraintHandle) SubLevelPhysicsSystem.get(serverWorld).getPipeline().addConstraint(mySubLevel, otherSubLevel, configuration);
        // The partner gets the same handle, so its own later createConstraint call is refused, and
        // either joint can remove the constraint.
        other.constraint = constraint;
        return true;
    }

    public Vector3dc globalPos(class_1937 world) {
        // A copy of pos is passed, so the projection cannot alter the stored position.
        return Sable.HELPER.projectOutOfSubLevel(world, pos.get(new Vector3d()));
    }

    public Vector3dc globalAxis(class_1937 world) {
        // A point outside any sub-level already uses world axes, so the axis is returned as is.
        // Otherwise the axis is rotated by the sub-level pose as a direction, with no translation.
        var subLevel = Sable.HELPER.getContaining(world, pos);
        if (subLevel == null) {
            return axis;
        }
        return subLevel.logicalPose().transformNormal(axis, new Vector3d());
    }


    public void unlink() {
        linked = Optional.empty();
        // Removing the shared handle ends the constraint for the partner too.
        if (constraint != null && constraint.isValid()) constraint.remove();
    }

    public UUID uuid() {
        return uuid;
    }

    public Optional<UUID> linked() {
        return linked;
    }

    public Vector3dc pos() {
        return pos;
    }

    public Vector3dc axis() {
        return axis;
    }

    public Optional<UUID> sublevel() {
        return sublevel;
    }

    public int color() {
        return color;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (RevoluteJoint) obj;
        // Identity rests on the uuid alone, so separately decoded copies of one joint are equal.
        return Objects.equals(this.uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    @Override
    public String toString() {
        return "RevoluteJoint "+uuid;
    }

    public void setColor(int color, class_1937 world) {
        this.color = color;
        // Syncs the world's joints component so the changed color is sent out.
        ModComponents.JOINTS.sync(world);
    }
}
