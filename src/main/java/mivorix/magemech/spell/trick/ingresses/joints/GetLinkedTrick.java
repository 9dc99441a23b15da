/*
 * Spell trick that resolves a joint fragment to its joint in the current world. It returns a
 * fragment for the joint linked to it, if there is one.
 */
package mivorix.magemech.spell.trick.ingresses.joints;

import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;

import java.util.Optional;

public class GetLinkedTrick extends Trick<GetLinkedTrick> {
    public GetLinkedTrick() {
        super(Pattern.of(0, 3, 6, 7, 0, 2, 1, 8, 5, 7),
                Signature.of(ModFragments.JOINT, GetLinkedTrick::run, ModFragments.JOINT.optionalOfRet()));
    }

    private Optional<JointFragment> run(SpellContext ctx, JointFragment frag) {
        var joint = frag.getJoint(ctx.source().getWorld());
        // The result carries this joint's type name, not one read from the linked joint. When
        // there is no link, the result is empty.
        return joint.linked().map(uuid -> new JointFragment(uuid, joint.typename()));
    }
}
