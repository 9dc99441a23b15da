// Stand-in for Trickster's ColorFragment: a colour as ARGB.
package dev.enjarai.trickster.spell.fragment;

import dev.enjarai.trickster.spell.Fragment;

import net.minecraft.class_2561;

public record ColorFragment(int color) implements Fragment {
    @Override
    public FragmentType<?> type() {
        return FragmentType.COLOR;
    }

    @Override
    public class_2561 asText() {
        return class_2561.method_43470("#%08x".formatted(color));
    }
}
