/*
 * Registers the mod's tricks in Trickster's trick registry through static fields, which run when
 * the class loads. register() then adds overloads so three existing Trickster tricks accept joint
 * fragments. Calling register() also forces that class load, so the fields are registered before
 * the overloads are added.
 */
package mivorix.magemech.spell.trick;

import mivorix.magemech.MagiciansMechanisms;
import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.spell.fragment.ModFragments;
import mivorix.magemech.spell.trick.ingresses.GetAirPressureTrick;
import mivorix.magemech.spell.trick.ingresses.GetCoMTrick;
import mivorix.magemech.spell.trick.ingresses.GetMassTrick;
import mivorix.magemech.spell.trick.ingresses.GetVelocityTrick;
import mivorix.magemech.spell.trick.ingresses.ProjectDirectionTrick;
import mivorix.magemech.spell.trick.ingresses.ProjectPositionTrick;
import mivorix.magemech.spell.trick.ingresses.joints.GetJointsTrick;
import mivorix.magemech.spell.trick.ingresses.joints.GetLinkedTrick;
import mivorix.magemech.spell.trick.ploys.AssembleTrick;
import mivorix.magemech.spell.trick.ploys.ImpulseTrick;
import mivorix.magemech.spell.trick.ploys.PushTrick;
import mivorix.magemech.spell.trick.ploys.joints.BearingJointTrick;
import mivorix.magemech.spell.trick.ploys.joints.DestroyJointTrick;
import mivorix.magemech.spell.trick.ploys.joints.LinkJointTrick;
import mivorix.magemech.spell.trick.ploys.joints.UnlinkJointTrick;

import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.VectorFragment;
import dev.enjarai.trickster.spell.trick.Trick;
import dev.enjarai.trickster.spell.trick.Tricks;
import dev.enjarai.trickster.spell.type.Signature;

import net.minecraft.class_2378;

public class ModTricks {
    public static final GetVelocityTrick GET_VELOCITY = register("get_velocity", new GetVelocityTrick());
    public static final GetMassTrick GET_MASS = register("get_mass", new GetMassTrick());
    public static final GetCoMTrick GET_COM = register("get_com", new GetCoMTrick());
    public static final GetAirPressureTrick GET_AIR_PRESSURE = register("get_air_pressure", new GetAirPressureTrick());
    public static final ProjectPositionTrick PROJECT_POSITION = register("project_position", new ProjectPositionTrick());
    public static final ProjectDirectionTrick PROJECT_DIRECTION = register("project_direction", new ProjectDirectionTrick());
    public static final AssembleTrick ASSEMBLE = register("assemble", new AssembleTrick());
    public static final ImpulseTrick IMPULSE = register("impulse", new ImpulseTrick());
    public static final PushTrick PUSH = register("push", new PushTrick());

    public static final GetJointsTrick GET_JOINTS = register("get_joints", new GetJointsTrick());
    public static final GetLinkedTrick GET_LINKED = register("get_linked", new GetLinkedTrick());

    public static final BearingJointTrick BEARING_JOINT = register("bearing_joint", new BearingJointTrick());
    public static final DestroyJointTrick DESTROY_JOINT = register("destroy_joint", new DestroyJointTrick());
    public static final LinkJointTrick LINK_JOINT = register("link_joint", new LinkJointTrick());
    public static final UnlinkJointTrick UNLINK_JOINT = register("unlink_joint", new UnlinkJointTrick());

    /**
     * Returns the instance it was given, so each constant above holds the same object as the
     * registry entry under the mod's namespace.
     */
    public static <T extends Trick<T>> T register(String path, T trick) { return class_2378.method_10230(Tricks.REGISTRY, MagiciansMechanisms.id(path), trick); }
    public static void register() {
        // Overloads
        Tricks.GET_POSITION.overload(Signature.of(ModFragments.JOINT,
                (trick, ctx, frag) -> {
                    // Validation runs first, so a UUID with no joint raises JointInvalidBlunder
                    // instead of failing on a null joint below.
                    frag.assertValid(ctx);
                    // Reads the joint's position from the world component at call time, not from
                    // the fragment.
                    return new VectorFragment(frag.getJoint(ctx.source().getWorld()).pos());
                }, FragmentType.VECTOR
        ));

        // The facing overload returns the joint's axis, resolved the same way as its position.
        Tricks.GET_FACING.overload(Signature.of(ModFragments.JOINT,
                (trick, ctx, frag) -> {
                    // Without this check, the axis() call below would run on a null joint for an
                    // unknown UUID.
                    frag.assertValid(ctx);
                    return new VectorFragment(frag.getJoint(ctx.source().getWorld()).axis());
                }, FragmentType.VECTOR
        ));

        // The paint overload takes a joint and a colour and returns a joint fragment, so a spell
        // can keep using the joint after painting it.
        Tricks.PAINT.overload(Signature.of(
                ModFragments.JOINT, FragmentType.COLOR,
                (trick, ctx, joint, color) -> {
                    // The joint is validated before any write, so painting an unknown UUID changes
                    // nothing in the component.
                    joint.assertValid(ctx);
                    var comp = ModComponents.JOINTS.get(ctx.source().getWorld());
                    // The colour is stored against the UUID in the world component, so every
                    // fragment carrying this UUID refers to the same painted joint.
                    comp.colorJoint(joint.uuid(), color.color());
                    // The fragment is returned unchanged, because the colour lives in the
                    // component rather than in the fragment.
                    return joint;
                }, ModFragments.JOINT
        ));
    }
}
