/*
 * Spell trick that lists the joints of the sub-level containing a position that lie within a given
 * range of it, nearest first. Joints come from the world's JOINTS component, keyed by sub-level.
 * Each match is returned as a fragment holding its UUID and type name.
 */
package mivorix.magemech.spell.trick.ingresses.joints;

import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.spell.fragment.JointFragment;
import mivorix.magemech.spell.fragment.ModFragments;
import mivorix.magemech.struct.RevoluteJoint;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.NumberFragment;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3218;

public class GetJointsTrick extends Trick<GetJointsTrick> {
    public GetJointsTrick() {
        super(Pattern.of(3, 4, 7, 3, 1, 0, 3, 6, 7, 8, 5, 7),
                Signature.of(FragmentType.VECTOR, FragmentType.NUMBER, GetJointsTrick::run, ModFragments.JOINT.listOfRet()));
    }

    private List<JointFragment> run(SpellContext ctx, VectorFragment vec, NumberFragment num) {
        class_3218 world = ctx.source().getWorld();
        var pos = vec.vector();
        var range = num.number();

        // There is no null check. When the position is in no sub-level, the null is passed
        // straight to getSublevelJoints.
        var sublevel = Sable.HELPER.getContaining(world, pos);
        var comp = ModComponents.JOINTS.get(world);
        Map<UUID, RevoluteJoint> joints = comp.getSublevelJoints(sublevel);

        // The range test is strict, so a joint exactly at range is dropped. For example, range 3
        // keeps joints at distances 2.5 and 1, returned as 1 then 2.5, and drops one at 3. A range
        // of zero or less gives an empty list.
        return joints.values().stream()
          .filter(joint -> joint.pos().distance(pos) < range)
          .sorted(Comparator.comparingDouble(v -> v.pos().distance(pos)))
          .map(joint -> new JointFragment(joint.uuid(), joint.typename()))
          .toList();
    }
}
