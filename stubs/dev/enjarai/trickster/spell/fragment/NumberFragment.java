// Stand-in for Trickster's NumberFragment: a number.
package dev.enjarai.trickster.spell.fragment;

import dev.enjarai.trickster.spell.Fragment;

import net.minecraft.class_2561;

public record NumberFragment(double number) implements Fragment {
    @Override
    public FragmentType<?> type() {
        return FragmentType.NUMBER;
    }

    @Override
    public class_2561 asText() {
        return class_2561.method_43470("%.3f".formatted(number));
    }
}
