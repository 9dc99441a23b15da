/*
 * Spell trick that reads the air pressure at a position. The input vector is first mapped out of
 * any sub-level into world coordinates, and the dimension's physics data is then queried at that
 * world point.
 */
package mivorix.magemech.spell.trick.ingresses;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.NumberFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;

import org.joml.Vector3d;

public class GetAirPressureTrick extends Trick<GetAirPressureTrick> {
    public GetAirPressureTrick() {
        super(Pattern.of(1, 4, 6, 8, 4, 5, 0, 1, 2, 3, 4),
                Signature.of(FragmentType.VECTOR, GetAirPressureTrick::run, FragmentType.NUMBER));
    }

    private NumberFragment run(SpellContext ctx, VectorFragment vec) {
        var world = ctx.source().getWorld();
        // Projection comes first so that a point given in a sub-level's own frame is looked up
        // where it sits in the world. A fresh Vector3d is the destination for the result.
        var pos = Sable.HELPER.projectOutOfSubLevel(world, vec.vector(), new Vector3d());
        return new NumberFragment(DimensionPhysicsData.getAirPressure(world, pos));
    }
}
