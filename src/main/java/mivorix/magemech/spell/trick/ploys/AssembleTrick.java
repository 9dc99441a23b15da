/*
 * Turns a list of block positions into one physics sublevel and returns that sublevel's center of
 * mass as a vector. Every position is checked and priced first, then the scaled mana for the whole
 * list is charged once, and only after that are the blocks assembled. A rejected block therefore
 * leaves the world and the caster's mana untouched.
 */
package mivorix.magemech.spell.trick.ploys;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.exception.blunder.InvalidBlockBlunder;
import dev.enjarai.trickster.spell.exception.blunder.InvalidInputsBlunder;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.api.SubLevelAssemblyHelper;
import dev.ryanhcode.sable.companion.math.BoundingBox3i;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class AssembleTrick extends Trick<AssembleTrick> {
    public AssembleTrick() {
        super( Pattern.of(4, 6, 8, 2, 0, 6, 7, 8, 4, 1),
            Signature.of(
                    FragmentType.VECTOR.variadicOfArg().unpack(),
                    AssembleTrick::run,
                    FragmentType.VECTOR
    ));
    }
    private VectorFragment run( SpellContext ctx, List<VectorFragment> blocks ){
        // The empty check has to come before the getFirst calls below, which seed min and max from
        // the first position.
        if (blocks.isEmpty()){
            throw new InvalidInputsBlunder();
        }
        var world = ctx.source().getWorld();
        List <class_2338> posList = blocks.stream().map(VectorFragment::toBlockPos).toList();
        class_2338 min = posList.getFirst();
        class_2338 max = posList.getFirst();
        double cost = 0;
        // Duplicate positions are not removed, so a block listed twice is checked twice and
        // charged twice.
        for (class_2338 pos : posList){
            min = class_2338.method_58249(min, pos);
            max = class_2338.method_58250(max, pos);
            class_2680 state = world.method_8320(pos);
            // One failing position rejects the whole list. No mana has been spent yet and nothing
            // is assembled. Air and unbreakable blocks (negative hardness) fail.
            if (state.method_26215() || state.method_26204().method_36555() < 0){
                throw new InvalidBlockBlunder(state.method_26204());
            }
            // Each block costs its hardness, but never less than 8. For example, hardness 1.5
            // counts as 8 and hardness 50 counts as 50, so those two blocks cost 58 before
            // scaling.
            cost += Math.max(state.method_26204().method_36555(), 8.0F);
        }
        ctx.useScaledMana(cost);
        // The box handed to assembly is built from min and max, each passed through method_10069
        // with -1 or +1 on every axis.
        BoundingBox3i bounds =  new BoundingBox3i(min.method_10069(-1, -1, -1), max.method_10069(1, 1, 1));
        // The first listed position is passed as the anchor argument, alongside the full list and
        // the box.
        ServerSubLevel sublevel = SubLevelAssemblyHelper.assembleBlocks(ctx.source().getWorld(), posList.getFirst(), posList, bounds);
        return new VectorFragment(sublevel.getMassTracker().getCenterOfMass());
    }
}
