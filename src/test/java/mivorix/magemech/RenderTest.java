/*
 * Checks what the joint renderers emit into the stub quad collector. One test draws a world frame
 * after a physics tick, with positions relative to the camera and blended across the tick. The
 * other draws a single joint fragment: its texture plus sixteen digit quads whose tint comes from
 * the UUID.
 */
package mivorix.magemech;

import static org.junit.jupiter.api.Assertions.assertEquals;

import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;
import mivorix.magemech.spell.trick.ModTricks;

import dev.enjarai.trickster.Trickster;
import dev.enjarai.trickster.render.CircleRenderer;
import dev.enjarai.trickster.render.fragment.FragmentRenderer;
import dev.enjarai.trickster.spell.fragment.ColorFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Tricks;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

class RenderTest extends HostTest {
    /**
     * Channels as floats in r, g, b, a order.
     */
    private static List<Float> colour(class_4597.Quad quad) {
        return List.of(quad.r(), quad.g(), quad.b(), quad.a());
    }

    @Test
    void aFrameDrawsEachJointAtItsPlaceSeenFromTheCamera() {
        var from = new Vector3d();
        var com = assemble(new class_2338(0, 64, 0));
        var onSubLevel = cast(ModTricks.BEARING_JOINT, from, new VectorFragment(com), vec(0, 1, 0));
        // Alpha 0x66 is 102/255 = 0.4, with full red.
        cast(Tricks.PAINT, from, onSubLevel, new ColorFragment(0x66ff0000));
        // A second joint at a world position in no sub-level, left unpainted.
        cast(ModTricks.BEARING_JOINT, from, vec(5, 64, 5), vec(1, 0, 0));
        // One tick at 20 blocks per second moves the sub-level one block along x.
        subLevelAt(com).velocity.set(20, 0, 0);
        host.step();

        // Camera at (0, 64, 0), half way through the tick just stepped.
        var quads = host.frame(new class_243(0, 64, 0), 0.5f).quads;
        assertEquals(2, quads.size());
        var world = MagiciansMechanisms.id("fragment/joint/revolute_world");
        assertEquals(world, quads.get(0).texture());
        // Halfway through the tick, lifted off the joint along its axis.
        assertNear(new Vector3d(1, 0.53125, 0.5), new Vector3d(quads.get(0).center()));
        assertEquals(List.of(1f, 0f, 0f, 0.4f), colour(quads.get(0)));
        // World (5, 64, 5) minus the camera is (5, 0, 5), lifted 1/32 along its x axis.
        assertNear(new Vector3d(5.03125, 0, 5), new Vector3d(quads.get(1).center()));
        // An unpainted joint is drawn in 0x22, 0xbb, 0xff at full alpha.
        assertEquals(List.of(0x22 / 255f, 0xbb / 255f, 1f, 1f), colour(quads.get(1)));
    }

    @Test
    void aJointFragmentDrawsItsTextureAndSixteenDigits() {
        var uuid = UUID.fromString("01234567-89ab-cdef-0123-456789abcdef");
        var consumers = new class_4597();
        FragmentRenderer.get(ModFragments.JOINT).render(new JointFragment(uuid, MagiciansMechanisms.id("revolute")), new class_4587(), consumers,
                0, 0, 1, 1, 1, new class_243(0, 0, 1), 0, new CircleRenderer(1, 1, 1, 1, false));

        // One joint texture plus one quad per hex digit.
        assertEquals(17, consumers.quads.size());
        assertEquals(MagiciansMechanisms.id("fragment/joint/revolute"), consumers.quads.getFirst().texture());
        for (int i = 0; i < 16; i++) {
            // The digits spell the UUID's high 64 bits, 0x0123456789abcdef, in order.
            assertEquals(Trickster.id("fragment/number/base16/" + "0123456789abcdef".charAt(i)), consumers.quads.get(i + 1).texture());
        }
        // At game time 0 the first digit sits below the centre, 0.7 of the radius away.
        assertNear(new Vector3d(0, -0.7, 0.001), new Vector3d(consumers.quads.get(1).center()));
        // The digits take their tint from the low 32 bits of the UUID's high half, 0x89abcdef.
        assertEquals(List.of(0xab / 255f, 0xcd / 255f, 0xef / 255f, 1f), colour(consumers.quads.get(1)));
    }
}
