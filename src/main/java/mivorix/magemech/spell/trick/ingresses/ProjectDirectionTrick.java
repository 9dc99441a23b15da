/*
 * Spell trick that takes a position and a direction. When the position lies in a sub-level, the
 * direction is transformed by that sub-level's logical pose. Otherwise the direction comes back
 * unchanged.
 */
package mivorix.magemech.spell.trick.ingresses;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import org.joml.Vector3d;

public class ProjectDirectionTrick extends Trick<ProjectDirectionTrick> {
    public ProjectDirectionTrick() {
        super(Pattern.of(4, 7, 5, 4, 0, 2, 8, 6, 0),
                Signature.of(FragmentType.VECTOR, FragmentType.VECTOR, ProjectDirectionTrick::run, FragmentType.VECTOR));
    }

    private VectorFragment run(SpellContext ctx, VectorFragment pos, VectorFragment dir) {
        var world = ctx.source().getWorld();
        var vec = pos.vector();
        SubLevel containing = Sable.HELPER.getContaining(world, vec);
        // Outside any sub-level, the input fragment itself is returned as the result.
        if (containing == null) return dir;

        // Only the direction passes through the pose. The position serves only to pick which
        // sub-level's pose applies.
        Vector3d res = containing.logicalPose().transformNormal(dir.vector(), new Vector3d());
        return new VectorFragment(res);
    }
}
