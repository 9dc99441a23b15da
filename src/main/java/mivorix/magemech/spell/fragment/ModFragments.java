/*
 * Adds the joint fragment type to Trickster's fragment registry under the mod's namespace, with
 * its endec and display colour. The registration runs when this class initialises.
 */
package mivorix.magemech.spell.fragment;

import mivorix.magemech.MagiciansMechanisms;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.fragment.FragmentType;

import io.wispforest.endec.StructEndec;

import java.util.OptionalInt;

import net.minecraft.class_2378;

public class ModFragments {
    public static final FragmentType<JointFragment> JOINT =
            register("joint", JointFragment.class, JointFragment.ENDEC, 0xff22bbff);

    private static <T extends Fragment> FragmentType<T> register(String name, Class<T> fragmentClass, StructEndec<T> codec, int color) {
        return class_2378.method_10230(FragmentType.REGISTRY, MagiciansMechanisms.id(name),
                new FragmentType<>(fragmentClass, codec, OptionalInt.of(color)));
    }

    /**
     * The body is empty, so calling it only loads the class and runs the static initialiser that
     * registers JOINT.
     */
    public static void register() {
    }
}
