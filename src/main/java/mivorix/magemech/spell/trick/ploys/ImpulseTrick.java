/*
 * Pushes the physics sublevel that contains the spell's source with an impulse along the given
 * vector, applied at the source's position. Mana is charged from the unscaled vector and the
 * source's current speed. The vector is then scaled by the air pressure at the source's world
 * position, expressed in the sublevel's frame and applied. A source outside any sublevel costs
 * nothing and does nothing.
 */
package mivorix.magemech.spell.trick.ploys;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.fragment.VoidFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.class_2398;

import org.joml.Vector3d;

public class ImpulseTrick extends Trick<ImpulseTrick> {
    public ImpulseTrick() {
        super( Pattern.of(1, 0, 2, 1, 3, 4, 5, 1, 6, 4, 8, 1, 4, 7),
            Signature.of(
                FragmentType.VECTOR,
                ImpulseTrick::run,
                FragmentType.VOID
        ));
    }


    private VoidFragment run(
            SpellContext ctx,
            VectorFragment dir
    ) {
        // The vector is copied so that the air-pressure scaling below does not change the input
        // fragment's vector.
        var vec = new Vector3d(dir.vector());
        var source = ctx.source();
        var pos = source.getPos();
        var sublevel = Sable.HELPER.getContaining(source.getWorld (), pos);
        if (sublevel == null) {
            return VoidFragment.INSTANCE;
        }
        Pose3d pose = sublevel.logicalPose();

        Vector3d curPos = pose.transformPosition(pos, new Vector3d());
        var vel = Sable.HELPER.getVelocity(source.getWorld(), pos, new Vector3d());
        // The cost is (|v|² + speed·|v|)/8, taken before air pressure is applied. A vector of
        // length 4 at rest costs 2, and at speed 2 it costs (16+8)/8 = 3.
        ctx.useScaledMana((vec.lengthSquared() + vel.length()*vec.length())/8 );
        vec.mul(DimensionPhysicsData.getAirPressure(source.getWorld(), curPos), vec);


        RigidBodyHandle rigid = RigidBodyHandle.of((ServerSubLevel) sublevel);
        // The world-space vector goes through the pose's inverse normal transform before being
        // applied at pos.
        rigid.applyImpulseAtPoint(pos,  pose.transformNormalInverse(vec, new Vector3d()));

        // particles against the impulse direction
        if (Math.random() < vec.length()){
            // The spawn chance equals the scaled vector's length, so lengths of 1 or more always
            // spawn particles and a length of 0.3 spawns them three times in ten.
            ctx.source().getWorld().method_14199(class_2398.field_11204, curPos.x, curPos.y, curPos.z, 0, vec.x()*-1, vec.y()*-1, vec.z()*-1, 0.2);

        }
        return VoidFragment.INSTANCE;
    }

}
