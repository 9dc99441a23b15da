/*
 * Spell trick that asks Sable for the velocity at a position and returns it as a vector. There is
 * no sub-level lookup here, so this code has no blunder path.
 */
package mivorix.magemech.spell.trick.ingresses;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;

import org.joml.Vector3d;

public class GetVelocityTrick extends Trick<GetVelocityTrick> {
    public GetVelocityTrick() {
        super(Pattern.of(0, 4, 5, 7, 4, 3, 8, 1, 4),
                Signature.of(FragmentType.VECTOR, GetVelocityTrick::run, FragmentType.VECTOR));
    }

    private VectorFragment run(SpellContext ctx, VectorFragment pos) {
        var world = ctx.source().getWorld();
        // The position goes in unprojected. A fresh Vector3d is passed as the destination for the
        // result.
        var vec = Sable.HELPER.getVelocity(world, pos.vector(), new Vector3d());
        return new VectorFragment(vec);
    }
}
