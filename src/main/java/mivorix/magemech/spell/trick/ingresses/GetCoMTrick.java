/*
 * Spell trick that returns the center of mass of the sub-level containing a position. A position
 * outside every sub-level throws NotSubLevelBlunder. The result is empty when the tracker's center
 * is not a Vector3dc, which includes null.
 */
package mivorix.magemech.spell.trick.ingresses;

import mivorix.magemech.spell.exception.blunder.NotSubLevelBlunder;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.Optional;

import net.minecraft.class_3218;

import org.joml.Vector3dc;

public class GetCoMTrick extends Trick<GetCoMTrick> {
    public GetCoMTrick() {
        super(Pattern.of(4, 6, 8, 4, 1, 2, 8, 7, 6, 0, 1, 5, 7, 3, 1),
                Signature.of(FragmentType.VECTOR, GetCoMTrick::run, FragmentType.VECTOR.optionalOfRet()));
    }

    private Optional<VectorFragment> run(SpellContext ctx, VectorFragment vectorFragment) {
        class_3218 world = ctx.source().getWorld();
        var pos = vectorFragment.vector();
        // The position is used as given, with no projection. A point outside every sub-level gives
        // null here.
        var subLevel = Sable.HELPER.getContaining(world, pos);
        if (subLevel == null)
            throw new NotSubLevelBlunder();

        // The cast expects the containing sub-level to be a ServerSubLevel. The pattern match
        // turns a null center into an empty result instead of an exception.
        if(((ServerSubLevel) subLevel).getMassTracker().getCenterOfMass() instanceof Vector3dc vec)
            return Optional.of(new VectorFragment(vec));
        else return Optional.empty();
    }
}
