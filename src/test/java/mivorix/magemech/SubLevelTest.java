/*
 * Tests the sub-level tricks. Assembly turns world blocks into one sub-level and returns its
 * centre of mass in plot coordinates; the other tricks take that point and read or move the
 * sub-level through its pose and velocity. The tests also cover mana charged per cast and failures
 * that change nothing.
 */
package mivorix.magemech;

import static mivorix.magemech.spell.trick.ModTricks.ASSEMBLE;
import static mivorix.magemech.spell.trick.ModTricks.GET_AIR_PRESSURE;
import static mivorix.magemech.spell.trick.ModTricks.GET_COM;
import static mivorix.magemech.spell.trick.ModTricks.GET_MASS;
import static mivorix.magemech.spell.trick.ModTricks.GET_VELOCITY;
import static mivorix.magemech.spell.trick.ModTricks.IMPULSE;
import static mivorix.magemech.spell.trick.ModTricks.PROJECT_DIRECTION;
import static mivorix.magemech.spell.trick.ModTricks.PROJECT_POSITION;
import static mivorix.magemech.spell.trick.ModTricks.PUSH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mivorix.magemech.spell.exception.blunder.NotSubLevelBlunder;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.exception.blunder.IncompatibleSourceBlunder;
import dev.enjarai.trickster.spell.exception.blunder.InvalidBlockBlunder;
import dev.enjarai.trickster.spell.exception.blunder.InvalidInputsBlunder;
import dev.enjarai.trickster.spell.fragment.NumberFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.fragment.VoidFragment;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class SubLevelTest extends HostTest {
    /**
     * A cast origin and query point that lies in no sub-level.
     */
    private final Vector3d outside = new Vector3d(0, 64, -10);

    /**
     * Copies into a mutable vector.
     */
    private Vector3d vector(Fragment fragment) {
        return new Vector3d(((VectorFragment) fragment).vector());
    }

    @Test
    void assembleMakesOneSubLevelOfTheBlocksAndChargesEach() {
        host.world.method_8501(new class_2338(0, 64, 0), STONE);
        host.world.method_8501(new class_2338(1, 64, 0), STONE);
        host.world.method_8501(new class_2338(1, 65, 0), new class_2680(new class_2248(20)));
        var ctx = host.block(outside);
        // (1.5, 64.2, 0.9) is not a corner, yet it selects the block at (1, 64, 0); a point
        // anywhere in a block names that block.
        var com = vector(cast(ASSEMBLE, ctx, vec(0, 64, 0), vec(1.5, 64.2, 0.9), vec(1, 65, 0)));

        // Each stone costs 8, and the block built with 20 costs 20.
        assertEquals(8 + 8 + 20, ctx.getManaUsed());
        assertTrue(host.world.method_8320(new class_2338(1, 65, 0)).method_26215());
        var subLevel = subLevelAt(com);
        assertEquals(1, SubLevelContainer.get(host.world).getAllSubLevels().size());
        // Mass is 3, one per block, whatever the blocks were built with.
        assertEquals(3, subLevel.getMassTracker().getMass());
        assertNear(subLevel.getMassTracker().getCenterOfMass(), com);
        // The block centres (0.5, 64.5, 0.5), (1.5, 64.5, 0.5) and (1.5, 65.5, 0.5) average to
        // (3.5/3, 194.5/3, 0.5) in the world.
        assertNear(new Vector3d(3.5 / 3, 194.5 / 3, 0.5), subLevel.logicalPose().transformPosition(com, new Vector3d()));
    }

    @Test
    void readingsOfASubLevelAreTakenWhereItStands() {
        var com = assemble(new class_2338(0, 64, 0), new class_2338(1, 64, 0));
        // Lifts the sub-level 50 blocks by editing its pose in place.
        subLevelAt(com).logicalPose().position().add(0, 50, 0);
        var at = new VectorFragment(com);

        assertEquals(2, ((NumberFragment) cast(GET_MASS, outside, at)).number());
        assertNear(com, vector(cast(GET_COM, outside, at)));
        // The two block centres average to world x 1 and y 64.5, plus the lift of 50, giving
        // 114.5.
        assertNear(new Vector3d(1, 114.5, 0.5), vector(cast(PROJECT_POSITION, outside, at)));
        // At world y 114.5 the expected value is 1 - 51.5/257. The impulse test's 1 - 1.5/257 at y
        // 64.5 fits the same 1 - (y - 63)/257.
        assertEquals(1 - 51.5 / 257, ((NumberFragment) cast(GET_AIR_PRESSURE, outside, at)).number(), 1e-9);
    }

    @Test
    void projectDirectionTurnsByThePoseOnlyInsideASubLevel() {
        var com = assemble(new class_2338(0, 64, 0));
        subLevelAt(com).logicalPose().orientation().rotateY(Math.PI / 2);
        var dir = vec(1, 0, 0);

        // A quarter turn about y takes (1, 0, 0) to (0, 0, -1).
        assertNear(new Vector3d(0, 0, -1), vector(cast(PROJECT_DIRECTION, outside, new VectorFragment(com), dir)));
        // Outside any sub-level the direction fragment comes back as the same instance.
        assertSame(dir, cast(PROJECT_DIRECTION, outside, new VectorFragment(outside), dir));
    }

    @Test
    void impulseFromInsideASubLevelChangesItsVelocity() {
        var com = assemble(new class_2338(0, 64, 0), new class_2338(1, 64, 0), new class_2338(2, 64, 0));
        subLevelAt(com).logicalPose().orientation().rotateY(Math.PI / 2);
        var ctx = host.block(com);
        cast(IMPULSE, ctx, vec(3, 0, 0));

        // Impulse of length 3 costs 3² / 8 = 9/8, as push costs 2² / 8 below.
        assertEquals(9 / 8.0, ctx.getManaUsed());
        // Three blocks, at the air pressure of world y 64.5.
        assertNear(new Vector3d(1 - 1.5 / 257, 0, 0), vector(cast(GET_VELOCITY, outside, new VectorFragment(com))));
    }

    @Test
    void pushMovesTheTargetAlongDirAndTheSourceBackWithFalloff() {
        var source = assemble(new class_2338(0, 64, 0));
        var target = assemble(new class_2338(9, 64, 0));
        var ctx = host.block(source);
        var at = new VectorFragment(target);

        // Push returns the target fragment itself.
        assertSame(at, cast(PUSH, ctx, at, vec(2, 0, 0)));
        assertEquals(4 / 8.0, ctx.getManaUsed());
        // Nine blocks apart: 1 - (7/14)^2 of the push.
        assertNear(new Vector3d(1.5, 0, 0), subLevelAt(target).velocity);
        assertNear(new Vector3d(-1.5, 0, 0), subLevelAt(source).velocity);
    }

    @Test
    void blundersAndCostFreeFailures() {
        // Assemble with no positions is refused.
        assertThrows(InvalidInputsBlunder.class, () -> cast(ASSEMBLE, outside));
        host.world.method_8501(new class_2338(0, 64, 0), STONE);
        var ctx = host.block(outside);
        // (5, 64, 0) is empty, so it is refused even though the first position holds stone.
        assertThrows(InvalidBlockBlunder.class, () -> cast(ASSEMBLE, ctx, vec(0, 64, 0), vec(5, 64, 0)));
        // A block built with -1 is also refused.
        host.world.method_8501(new class_2338(5, 64, 0), new class_2680(new class_2248(-1)));
        assertThrows(InvalidBlockBlunder.class, () -> cast(ASSEMBLE, ctx, vec(0, 64, 0), vec(5, 64, 0)));
        // The failed casts charge nothing, leave the stone in the world and make no sub-level.
        assertEquals(0, ctx.getManaUsed());
        assertEquals(STONE, host.world.method_8320(new class_2338(0, 64, 0)));
        assertTrue(SubLevelContainer.get(host.world).getAllSubLevels().isEmpty());

        // Reading mass at a point outside any sub-level is a blunder.
        assertThrows(NotSubLevelBlunder.class, () -> cast(GET_MASS, outside, vec(0, 64, 0)));

        var target = assemble(new class_2338(0, 64, 0));
        var impulse = host.block(outside);
        // An impulse cast from a block outside any sub-level does nothing, costs nothing and
        // returns void.
        assertSame(VoidFragment.INSTANCE, cast(IMPULSE, impulse, vec(1, 0, 0)));
        assertEquals(0, impulse.getManaUsed());
        assertNear(new Vector3d(), subLevelAt(target).velocity);

        // Push refuses a player source; only the block source, as above, is accepted here.
        assertThrows(IncompatibleSourceBlunder.class, () -> cast(PUSH, host.player(outside), new VectorFragment(target), vec(1, 0, 0)));
        assertThrows(NotSubLevelBlunder.class, () -> cast(PUSH, outside, vec(0, 64, 0), vec(1, 0, 0)));
    }
}
