/*
 * Base class for the trick tests. Before every test it calls Example.start(), which registers the
 * mod only once but always returns new worlds. Its helpers place stone, cast a trick by its
 * pattern from a block source, and find the sub-level that contains a plot position.
 */
package mivorix.magemech;

import mivorix.magemech.spell.trick.ModTricks;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Arrays;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts from the example's host part, with new worlds. */
abstract class HostTest {
    /**
     * One state object shared by every placement, so tests can compare a world position against it
     * with assertEquals.
     */
    static final class_2680 STONE = new class_2680(new class_2248(1.5f));

    Example host;

    @BeforeEach
    void startHost() throws ReflectiveOperationException {
        host = Example.start();
    }

    static VectorFragment vec(double x, double y, double z) {
        return new VectorFragment(new Vector3d(x, y, z));
    }

    /** Casts the trick by its pattern from a block at from. */
    Fragment cast(Trick<?> trick, Vector3dc from, Fragment... args) {
        return cast(trick, host.block(from), args);
    }

    Fragment cast(Trick<?> trick, SpellContext ctx, Fragment... args) {
        return host.cast(ctx, trick.getPattern(), args);
    }

    /** Stone at the positions, assembled into a sub-level; gives its centre of mass, in its plot. */
    Vector3dc assemble(class_2338... blocks) {
        Arrays.stream(blocks).forEach(pos -> host.world.method_8501(pos, STONE));
        var args = Arrays.stream(blocks).map(pos -> vec(pos.x(), pos.y(), pos.z())).toArray(Fragment[]::new);
        // Cast from the origin. Each argument is the block's integer corner, which the trick reads
        // to find the block.
        return ((VectorFragment) cast(ModTricks.ASSEMBLE, new Vector3d(), args)).vector();
    }

    static void assertNear(Vector3dc expected, Vector3dc actual) {
        // JOML compares each component within 1e-6, and the failure message is built only when the
        // check fails.
        assertTrue(expected.equals(actual, 1e-6), () -> "expected " + expected + " but was " + actual);
    }

    ServerSubLevel subLevelAt(Vector3dc plotPos) {
        return (ServerSubLevel) Sable.HELPER.getContaining(host.world, plotPos);
    }
}
