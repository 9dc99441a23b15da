/*
 * Removes the joint that a fragment names from the world's joint component, charging a fixed 50
 * scaled mana.
 */
package mivorix.magemech.spell.trick.ploys.joints;

import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.cca.WorldJointsComponent;
import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VoidFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;

public class DestroyJointTrick extends Trick<DestroyJointTrick> {
    public DestroyJointTrick() {
        super( Pattern.of(7, 4, 6, 8, 4, 1, 0, 3, 1, 2, 5, 1),
            Signature.of(
                ModFragments.JOINT,
                DestroyJointTrick::run,
                FragmentType.VOID
    ));
    }
    private VoidFragment run( SpellContext ctx, JointFragment frag){
        // The fragment is checked before any mana is spent or the component is touched.
        frag.assertValid(ctx);
        ctx.useScaledMana(50);
        WorldJointsComponent component = ModComponents.JOINTS.get(ctx.source().getWorld());
        // Removal is keyed only by the fragment's uuid, looked up in the component of the source's
        // world.
        component.removeJoint(frag.uuid());


        return VoidFragment.INSTANCE;
    }

}
