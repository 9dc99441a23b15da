/*
 * Spell value that refers to a joint only by UUID and a type identifier. The joint's data lives in
 * a per-world component, so every lookup resolves the UUID through that component at call time.
 * ENDEC serialises just those two fields. assertValid turns a UUID that no longer resolves into a
 * JointInvalidBlunder.
 */
package mivorix.magemech.spell.fragment;

import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.cca.WorldJointsComponent;
import mivorix.magemech.spell.exception.blunder.JointInvalidBlunder;
import mivorix.magemech.struct.RevoluteJoint;

import dev.enjarai.trickster.EndecTomfoolery;
import dev.enjarai.trickster.Trickster;
import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.fragment.FragmentType;

import io.wispforest.endec.StructEndec;
import io.wispforest.endec.impl.StructEndecBuilder;
import io.wispforest.owo.serialization.endec.MinecraftEndecs;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public record JointFragment(UUID uuid, class_2960 typename) implements Fragment {
    public static final StructEndec<JointFragment> ENDEC = StructEndecBuilder.of(
            EndecTomfoolery.UUID.fieldOf("uuid", JointFragment::uuid),
            MinecraftEndecs.IDENTIFIER.fieldOf("typename", JointFragment::typename),
            JointFragment::new
    );

    /**
     * Returns whatever the world component holds for this UUID; null means no joint exists, which
     * assertValid checks for.
     */
    public RevoluteJoint getJoint(class_1937 world) {
        WorldJointsComponent comp = ModComponents.JOINTS.get(world);
        return comp.getJoint(uuid);
    }

    /**
     * Dereferences this joint directly, so it must exist. Empty when its linked id is absent;
     * otherwise the component's lookup for that id.
     */
    public Optional<RevoluteJoint> getLinked(class_1937 world) {
        WorldJointsComponent comp = ModComponents.JOINTS.get(world);

        return comp.getJoint(uuid).linked().map(comp::getJoint);
    }

    public void assertValid(SpellContext ctx) {
        var joint = getJoint(ctx.source().getWorld());
        if (joint == null) {
            throw new JointInvalidBlunder();
        }
    }

    public FragmentType<?> type() {
        return ModFragments.JOINT;
    }

    /**
     * Shows the translated type name, a joint label and the low UUID bits in hex, padded to at
     * least eight digits, so 0x1f prints as "0000001f".
     */
    public class_2561 asText() {
        return class_2561.method_43471("mage_mech.joint_type.%s.%s".formatted(typename.method_12836(), typename.method_12832()))
                .method_10852(class_2561.method_43471("mage_mech.joint"))
                .method_10852(class_2561.method_43470("%08x".formatted(uuid.getLeastSignificantBits())).method_27694(s -> s.method_27704(Trickster.FRAGMENT_FONT)));
    }

    @Override
    public int getWeight() {
        return 16;
    }
}
