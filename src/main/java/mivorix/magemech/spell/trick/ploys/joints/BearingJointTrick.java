/*
 * Creates a revolute joint in the world's joint component from a position and an axis vector, and
 * returns a joint fragment holding the new joint's uuid and type name.
 */
package mivorix.magemech.spell.trick.ploys.joints;

import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;
import mivorix.magemech.struct.RevoluteJoint;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;

import org.joml.Vector3d;

public class BearingJointTrick extends Trick<BearingJointTrick> {
    public BearingJointTrick() {
        super(Pattern.of(4, 6, 8, 4, 1, 0, 3, 6, 1, 2, 5, 8, 1),
                Signature.of(FragmentType.VECTOR, FragmentType.VECTOR, BearingJointTrick::run,
                    ModFragments.JOINT
    ));
    }
    /**
     * Creates a revolute joint at pos with a fixed cost of 100 and returns a fragment naming it by
     * uuid and type.
     */
    private JointFragment run( SpellContext ctx, VectorFragment pos, VectorFragment axis){
        ctx.useScaledMana(100);
        // The axis is normalized into a fresh vector, so the joint receives a unit-length axis
        // whatever the input's magnitude, and the input fragment's vector is left as it was.
        RevoluteJoint joint = ModComponents.JOINTS.get(ctx.source().getWorld()).createJoint(pos.vector(), axis.vector().normalize(new Vector3d()));
        return new JointFragment(joint.uuid(), joint.typename());
    }

}
