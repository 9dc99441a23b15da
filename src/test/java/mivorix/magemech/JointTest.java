/*
 * Tests the joint tricks against the server world's joint component and the physics pipeline's
 * constraint list. Joints are made with bearing_joint and then listed, linked, unlinked,
 * destroyed, painted, saved and read back. Two facing one-block sub-levels serve as the standard
 * linkable pair. Some checks also read the client world's component, which shows painting and
 * removal without any step.
 */
package mivorix.magemech;

import static mivorix.magemech.spell.trick.ModTricks.BEARING_JOINT;
import static mivorix.magemech.spell.trick.ModTricks.DESTROY_JOINT;
import static mivorix.magemech.spell.trick.ModTricks.GET_JOINTS;
import static mivorix.magemech.spell.trick.ModTricks.GET_LINKED;
import static mivorix.magemech.spell.trick.ModTricks.LINK_JOINT;
import static mivorix.magemech.spell.trick.ModTricks.UNLINK_JOINT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.cca.WorldJointsComponent;
import mivorix.magemech.spell.exception.blunder.JointAlreadyLinkedBlunder;
import mivorix.magemech.spell.exception.blunder.JointInvalidBlunder;
import mivorix.magemech.spell.exception.blunder.JointNotLinkedBlunder;
import mivorix.magemech.spell.exception.blunder.JointsNotCloseEnoughBlunder;
import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.struct.RevoluteJoint;

import dev.enjarai.trickster.spell.fragment.ColorFragment;
import dev.enjarai.trickster.spell.fragment.ListFragment;
import dev.enjarai.trickster.spell.fragment.NumberFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.fragment.VoidFragment;
import dev.enjarai.trickster.spell.trick.Tricks;
import dev.ryanhcode.sable.api.physics.constraint.RotaryConstraintHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.junit.jupiter.api.Test;

class JointTest extends HostTest {
    /**
     * The cast origin lies ten blocks off along z, in no sub-level.
     */
    private final Vector3d from = new Vector3d(0, 64, -10);

    private JointFragment bearing(Vector3dc pos, double x, double y, double z) {
        return (JointFragment) cast(BEARING_JOINT, from, new VectorFragment(pos), vec(x, y, z));
    }

    private WorldJointsComponent joints() {
        return ModComponents.JOINTS.get(host.world);
    }

    private RevoluteJoint joint(JointFragment fragment) {
        return joints().getJoint(fragment.uuid());
    }

    private List<RotaryConstraintHandle> constraints() {
        return SubLevelPhysicsSystem.get(host.world).getPipeline().constraints;
    }

    /** Joints on two one-block sub-levels standing side by side, where their faces meet, axes opposed. */
    private JointFragment[] facingJoints() {
        var a = assemble(new class_2338(0, 64, 0));
        var b = assemble(new class_2338(1, 64, 0));
        // Block centres are plot centres of mass a and b. a + 0.5 is a's +x face and b - 0.5 is
        // b's -x face, so both points map to world (1, 64.5, 0.5), where the blocks touch, with
        // axes (1,0,0) and (-1,0,0).
        return new JointFragment[] {bearing(a.add(0.5, 0, 0, new Vector3d()), 1, 0, 0), bearing(b.sub(0.5, 0, 0, new Vector3d()), -1, 0, 0)};
    }

    @Test
    void bearingJointMakesAJointOfTheSubLevelAtPos() {
        var com = assemble(new class_2338(0, 64, 0));
        var ctx = host.block(from);
        var fragment = (JointFragment) cast(BEARING_JOINT, ctx, new VectorFragment(com), vec(0, 2, 0));

        // Making a bearing joint costs 100 mana.
        assertEquals(100, ctx.getManaUsed());
        assertEquals(MagiciansMechanisms.id("revolute"), fragment.typename());
        assertNear(com, joint(fragment).pos());
        // The axis argument (0, 2, 0) is stored normalised as (0, 1, 0).
        assertNear(new Vector3d(0, 1, 0), joint(fragment).axis());
        // The joint records the UUID of the sub-level that contains its position.
        assertEquals(Optional.of(subLevelAt(com).getUniqueId()), joint(fragment).sublevel());
    }

    @Test
    void getJointsListsTheSubLevelsJointsWithinRangeNearestFirst() {
        var com = assemble(new class_2338(0, 64, 0), new class_2338(1, 64, 0), new class_2338(2, 64, 0), new class_2338(3, 64, 0));
        // The four blocks put the centre of mass at block-local x 2. The joints are therefore 1.5,
        // 2 and 0.5 from it, and the expected list holds the two nearest, closest first.
        var middle = bearing(com.add(1.5, 0, 0, new Vector3d()), 0, 1, 0);
        bearing(com.add(2, 0, 0, new Vector3d()), 0, 1, 0);
        var nearest = bearing(com.sub(0.5, 0, 0, new Vector3d()), 0, 1, 0);

        var found = (ListFragment) cast(GET_JOINTS, from, new VectorFragment(com), new NumberFragment(2));
        assertEquals(List.of(nearest, middle), found.fragments());
    }

    @Test
    void linkJointLinksBothAndConstrainsTheirBodies() {
        var pair = facingJoints();
        var ctx = host.block(from);

        assertSame(VoidFragment.INSTANCE, cast(LINK_JOINT, ctx, pair[0], pair[1]));
        // Linking costs 10 mana and returns void.
        assertEquals(10, ctx.getManaUsed());
        assertEquals(Optional.of(pair[1].uuid()), joint(pair[0]).linked());
        assertEquals(Optional.of(pair[0].uuid()), joint(pair[1]).linked());
        assertEquals(1, constraints().size());
        // The constraint's first body is the first argument's sub-level, and its second body is
        // the second argument's.
        assertSame(subLevelAt(joint(pair[0]).pos()), constraints().getFirst().subLevelA);
        assertSame(subLevelAt(joint(pair[1]).pos()), constraints().getFirst().subLevelB);
    }

    @Test
    void getLinkedGivesThePartnerOrVoid() {
        var pair = facingJoints();
        // An unlinked joint gives void, not an error.
        assertSame(VoidFragment.INSTANCE, cast(GET_LINKED, from, pair[0]));
        cast(LINK_JOINT, from, pair[0], pair[1]);
        assertEquals(pair[1], cast(GET_LINKED, from, pair[0]));
    }

    @Test
    void unlinkJointClearsBothSidesAndTheConstraint() {
        var pair = facingJoints();
        cast(LINK_JOINT, from, pair[0], pair[1]);
        var ctx = host.block(from);
        // Unlinking is given only one side, yet both joints lose the link.
        cast(UNLINK_JOINT, ctx, pair[1]);

        assertEquals(10, ctx.getManaUsed());
        assertEquals(Optional.empty(), joint(pair[0]).linked());
        assertEquals(Optional.empty(), joint(pair[1]).linked());
        assertTrue(constraints().isEmpty());
    }

    @Test
    void destroyJointRemovesItAndUnlinksItsPartner() {
        var pair = facingJoints();
        cast(LINK_JOINT, from, pair[0], pair[1]);
        // Read before destroying, since afterwards the lookup gives null.
        var pos = joint(pair[0]).pos();
        var ctx = host.block(from);
        cast(DESTROY_JOINT, ctx, pair[0]);

        assertEquals(50, ctx.getManaUsed());
        assertNull(joint(pair[0]));
        assertEquals(Optional.empty(), joint(pair[1]).linked());
        assertTrue(constraints().isEmpty());
        // The last particle spawned in the server world sits at the destroyed joint's stored
        // position.
        var particle = host.world.particles.getLast();
        assertNear(pos, new Vector3d(particle.x(), particle.y(), particle.z()));
    }

    @Test
    void trickstersTricksReadAndPaintAJoint() {
        var com = assemble(new class_2338(0, 64, 0));
        var fragment = bearing(com, 0, 0, 1);

        // Trickster's own position and facing tricks accept a joint fragment and give its stored
        // position and axis.
        assertNear(com, ((VectorFragment) cast(Tricks.GET_POSITION, from, fragment)).vector());
        assertNear(new Vector3d(0, 0, 1), ((VectorFragment) cast(Tricks.GET_FACING, from, fragment)).vector());
        // Paint returns the same joint fragment. The colour then shows in both the server
        // component and the client component with no tick in between.
        assertEquals(fragment, cast(Tricks.PAINT, from, fragment, new ColorFragment(0xff00ff00)));
        assertEquals(0xff00ff00, joint(fragment).color());
        assertEquals(0xff00ff00, ModComponents.JOINTS.get(host.client).getJoint(fragment.uuid()).color());
    }

    @Test
    void savedJointsReadBackWithLinksAndColours() {
        var pair = facingJoints();
        cast(LINK_JOINT, from, pair[0], pair[1]);
        cast(Tricks.PAINT, from, pair[0], new ColorFragment(0x80123456));
        // A joint at a position in no sub-level, so the round trip also covers a joint with no
        // sub-level.
        var inTheWorld = bearing(new Vector3d(5, 64, 5), 0, 1, 0);
        var tag = new class_2487();
        joints().writeToNbt(tag, null);
        // A fresh component on the same world. Reading into it must rebuild all five fields of
        // every joint, as well as the per-sub-level index compared below.
        var read = new WorldJointsComponent(host.world);
        read.readFromNbt(tag, null);

        for (var fragment : List.of(pair[0], pair[1], inTheWorld)) {
            var saved = joint(fragment);
            var loaded = read.getJoint(fragment.uuid());
            assertEquals(List.of(saved.pos(), saved.axis(), saved.sublevel(), saved.linked(), saved.color()),
                    List.of(loaded.pos(), loaded.axis(), loaded.sublevel(), loaded.linked(), loaded.color()));
        }
        assertEquals(joints().getAllSublevelJoints(), read.getAllSublevelJoints());
    }

    @Test
    void unloadedSubLevelGetsItsConstraintBackAndRemovedOneDropsItsJoints() {
        var pair = facingJoints();
        cast(LINK_JOINT, from, pair[0], pair[1]);
        var subLevel = subLevelAt(joint(pair[0]).pos());
        var container = SubLevelContainer.get(host.world);

        // An unloaded sub-level keeps its joints and only loses the constraint, which comes back
        // when it is added again.
        container.remove(subLevel, SubLevelRemovalReason.UNLOADED);
        assertTrue(constraints().isEmpty());
        container.add(subLevel);
        assertEquals(1, constraints().size());

        // A removed sub-level drops its joints from both worlds and clears the partner's link.
        container.remove(subLevel, SubLevelRemovalReason.REMOVED);
        assertNull(joint(pair[0]));
        assertEquals(Optional.empty(), joint(pair[1]).linked());
        assertNull(ModComponents.JOINTS.get(host.client).getJoint(pair[0].uuid()));
    }

    @Test
    void jointBlunders() {
        var pair = facingJoints();
        // Unlinking a joint that has no partner is a blunder.
        assertThrows(JointNotLinkedBlunder.class, () -> cast(UNLINK_JOINT, from, pair[0]));
        var pos = joint(pair[1]).pos();
        // Same place as pair[1] but with axis (1,0,0), matching pair[0] instead of opposing it.
        // This is refused with the same blunder as distance.
        var sameWay = bearing(pos, 1, 0, 0);
        assertThrows(JointsNotCloseEnoughBlunder.class, () -> cast(LINK_JOINT, from, pair[0], sameWay));
        // Opposed axis, but one block beyond pair[1]'s position.
        var tooFar = bearing(pos.add(1, 0, 0, new Vector3d()), -1, 0, 0);
        assertThrows(JointsNotCloseEnoughBlunder.class, () -> cast(LINK_JOINT, from, pair[0], tooFar));

        cast(LINK_JOINT, from, pair[0], pair[1]);
        // Same place and axis as pair[1] and not linked. The failure therefore comes only from
        // pair[0] already having a partner.
        var free = bearing(pos, -1, 0, 0);
        assertThrows(JointAlreadyLinkedBlunder.class, () -> cast(LINK_JOINT, from, pair[0], free));

        var ctx = host.block(from);
        // A UUID that no joint has. The failed cast charges no mana.
        var unknown = new JointFragment(UUID.randomUUID(), MagiciansMechanisms.id("revolute"));
        assertThrows(JointInvalidBlunder.class, () -> cast(DESTROY_JOINT, ctx, unknown));
        assertEquals(0, ctx.getManaUsed());
    }
}
