/*
 * Spell trick that returns the mass reported by the mass tracker of the sub-level containing a
 * position. A position outside any sub-level throws NotSubLevelBlunder instead of returning a
 * number.
 */
package mivorix.magemech.spell.trick.ingresses;

import mivorix.magemech.spell.exception.blunder.NotSubLevelBlunder;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.NumberFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.class_3218;

public class GetMassTrick extends Trick<GetMassTrick> {
    public GetMassTrick() {
        // This pattern is the first eleven points of GetCoMTrick's pattern.
        super(Pattern.of(4, 6, 8, 4, 1, 2, 8, 7, 6, 0, 1),
                Signature.of(FragmentType.VECTOR, GetMassTrick::run, FragmentType.NUMBER));
    }

    private NumberFragment run(SpellContext ctx, VectorFragment vectorFragment) {
        class_3218 world = ctx.source().getWorld();
        var pos = vectorFragment.vector();
        var subLevel = Sable.HELPER.getContaining(world, pos);
        if (subLevel == null)
            throw new NotSubLevelBlunder();

        // This uses the same ServerSubLevel cast as GetCoMTrick, but it has no empty case. The
        // mass number is wrapped directly.
        return new NumberFragment(((ServerSubLevel) subLevel).getMassTracker().getMass());
    }
}
