// Stand-in for Trickster's VoidFragment: no value.
package dev.enjarai.trickster.spell.fragment;

import dev.enjarai.trickster.spell.Fragment;

import net.minecraft.class_2561;

public final class VoidFragment implements Fragment {
    public static final VoidFragment INSTANCE = new VoidFragment();

    @Override
    public FragmentType<?> type() {
        return FragmentType.VOID;
    }

    @Override
    public class_2561 asText() {
        return class_2561.method_43470("void");
    }
}
