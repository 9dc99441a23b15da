/*
 * Pushes a target physics sublevel away from the spell's position and pushes back on the source's
 * own sublevel, if it has one, with the opposite impulse. Only sources without a caster are
 * accepted, and the target position must lie inside a sublevel. Mana is charged from the unscaled
 * vector and the relative velocity of the two points. The impulse then falls off with distance,
 * and the target fragment is returned unchanged.
 */
package mivorix.magemech.spell.trick.ploys;

import mivorix.magemech.spell.exception.blunder.NotSubLevelBlunder;

import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.exception.blunder.IncompatibleSourceBlunder;
import dev.enjarai.trickster.spell.execution.source.SpellSource;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.type.Signature;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.physics.handle.RigidBodyHandle;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import org.joml.Vector3d;

public class PushTrick extends Trick<PushTrick> {
    public PushTrick() {
        super( Pattern.of(4, 0, 7, 8, 6, 7, 2, 4, 1),
                Signature.of(
                FragmentType.VECTOR,
                FragmentType.VECTOR,
                PushTrick::actOnSublevel,
                FragmentType.VECTOR
    ));
    }
    private VectorFragment actOnSublevel( SpellContext ctx, VectorFragment target, VectorFragment dir ){
        // The vector is negated so vec is the recoil on the source side; the target later receives
        // its negation, which is the original direction.
        var vec = new Vector3d(dir.vector()).negate();
        SpellSource source = ctx.source();
        if (source.getCaster().isPresent()){
            throw new IncompatibleSourceBlunder();
        }
        var pos = source.getPos();
        var targ = target.vector();
        var world = source.getWorld();
        SubLevel sublevel = Sable.HELPER.getContaining(source.getWorld(), pos);
        SubLevel other = Sable.HELPER.getContaining(world, target.vector());

        if (other == null ) {
            throw new NotSubLevelBlunder();
        }
        Vector3d curPos = Sable.HELPER.projectOutOfSubLevel(world, pos, new Vector3d());
        Vector3d otherPos = other.logicalPose().transformPosition(targ, new Vector3d());

        var vel = Sable.HELPER.getVelocity(world, pos, new Vector3d());
        var otherVel = Sable.HELPER.getVelocity(world, targ, new Vector3d());
        // After this subtraction, vel is the source's velocity relative to the target point, and
        // the mana formula uses that.
        vel.sub(otherVel);
        ctx.useScaledMana((vec.lengthSquared() + vel.length()*vec.length())/8 );

        //falloff
        double dist = curPos.sub(otherPos, new Vector3d()).length();
        // Mana was already charged at full strength, so only the impulse falls off. The factor is
        // 1 up to distance 2, zero from 16 on, and 1 - ((dist-2)/14)² in between. At dist 9 that
        // is 1 - 0.25 = 0.75.
        vec.mul(1 - Math.pow(Math.clamp(dist-2, 0, 14)/14, 2));

        // A source not inside any sublevel only pushes the target; no recoil is applied anywhere.
        if (sublevel != null) {
            Pose3d pose = sublevel.logicalPose();
            RigidBodyHandle rigid = RigidBodyHandle.of((ServerSubLevel) sublevel);
            rigid.applyImpulseAtPoint(pos,  pose.transformNormalInverse(vec, new Vector3d()));
        }


        RigidBodyHandle otherRigid = RigidBodyHandle.of((ServerSubLevel) other);
        Pose3d otherPose = other.logicalPose();
        // negate into a new vector leaves vec itself as the recoil value, while the target gets
        // the opposite impulse in its own frame.
        otherRigid.applyImpulseAtPoint(targ,  otherPose.transformNormalInverse(vec.negate(new Vector3d()))   );

        return target;
    }

}
