/*
 * Spell trick that maps a position out of whatever sub-level contains it into world coordinates.
 * It is the same projection GetAirPressureTrick applies before its lookup.
 */
package mivorix.magemech.spell.trick.ingresses;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;

import net.minecraft.class_3218;

import org.joml.Vector3d;

public class ProjectPositionTrick extends Trick<ProjectPositionTrick> {
    public ProjectPositionTrick() {
        super(Pattern.of(4, 6, 8, 4, 1, 5, 7, 3, 1),
                Signature.of(FragmentType.VECTOR, ProjectPositionTrick::run, FragmentType.VECTOR));
    }

    private VectorFragment run(SpellContext ctx, VectorFragment vectorFragment) {
        class_3218 world = ctx.source().getWorld();
        var pos = vectorFragment.vector();
        // There is no sub-level check. The result is whatever projectOutOfSubLevel gives for the
        // point, written into a fresh Vector3d.
        var vec = Sable.HELPER.projectOutOfSubLevel(world, pos, new Vector3d());
        return new VectorFragment(vec);
    }
}
