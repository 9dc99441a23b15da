/*
 * Links two joints and creates one physics constraint between them. Both joints must be valid and
 * unlinked, lie within 0.5 of each other in world space, and have nearly opposite axes. Only after
 * every check passes are 10 scaled mana charged and the link made.
 */
package mivorix.magemech.spell.trick.ploys.joints;

import mivorix.magemech.spell.exception.blunder.JointAlreadyLinkedBlunder;
import mivorix.magemech.spell.exception.blunder.JointsNotCloseEnoughBlunder;
import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VoidFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;

public class LinkJointTrick extends Trick<LinkJointTrick> {
    public LinkJointTrick() {
        super( Pattern.of(7, 6, 3, 0, 7, 4, 1, 2, 5, 8, 1),
                Signature.of(
                        ModFragments.JOINT,
                        ModFragments.JOINT,
                        LinkJointTrick::run,
                        FragmentType.VOID
        ));
    }
    private VoidFragment run( SpellContext ctx, JointFragment a, JointFragment b ){
        var world = ctx.source().getWorld();
        a.assertValid(ctx);
        b.assertValid(ctx);
        var ajoint = a.getJoint(world);
        var bjoint = b.getJoint(world);
        if (ajoint.linked().isPresent() || bjoint.linked().isPresent()){
            throw new JointAlreadyLinkedBlunder();
        }
        // For unit axes the dot product is the cosine of the angle between them. The test fails
        // when it exceeds -cos 30° ≈ -0.866, so exactly opposite axes (dot -1) pass and
        // perpendicular ones (dot 0) are rejected.
        if (
            ajoint.globalPos(world).distance(bjoint.globalPos(world)) > 0.5 ||  //joints must be in roughly the same position
            ajoint.globalAxis(world).dot(bjoint.globalAxis(world)) > -Math.cos(Math.toRadians(30)) //axes must be within 30 degrees of opposite

            ){
            throw new JointsNotCloseEnoughBlunder();
        }
        ctx.useScaledMana(10);
        // link is called only on ajoint, which is also the joint that then creates the constraint.
        ajoint.link(bjoint);
        ajoint.createConstraint(world); //constraint must only exist on 1 joint
        return VoidFragment.INSTANCE;
    }

}
