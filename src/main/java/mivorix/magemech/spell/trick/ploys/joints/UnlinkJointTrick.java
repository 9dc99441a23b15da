/*
 * Breaks the link of a valid, linked joint by calling unlink on it and on its partner, charging 10
 * scaled mana, the same as linking.
 */
package mivorix.magemech.spell.trick.ploys.joints;

import mivorix.magemech.spell.exception.blunder.JointNotLinkedBlunder;
import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VoidFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;

public class UnlinkJointTrick extends Trick<UnlinkJointTrick> {
    public UnlinkJointTrick() {
        super( Pattern.of(3, 6, 7, 0, 3, 4, 5, 2, 1, 8, 5),
            Signature.of(
                ModFragments.JOINT,
                UnlinkJointTrick::run,
                FragmentType.VOID
    ));
    }
    private VoidFragment run( SpellContext ctx, JointFragment a){
        var world = ctx.source().getWorld();
        a.assertValid(ctx);

        var ajoint = a.getJoint(world);
        // A joint without a link is rejected before the partner is fetched or any mana is spent.
        if (ajoint.linked().isEmpty()){
            throw new JointNotLinkedBlunder();
        }
        var bjoint = a.getLinked(world).get();
        ctx.useScaledMana(10);
        // unlink is called on both joints, not just the one the fragment names.
        ajoint.unlink();
        bjoint.unlink();
        return VoidFragment.INSTANCE;
    }

}
