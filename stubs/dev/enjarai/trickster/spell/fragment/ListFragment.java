// Stand-in for Trickster's list fragment: fragments in order.
package dev.enjarai.trickster.spell.fragment;

import dev.enjarai.trickster.spell.Fragment;

import java.util.List;

import net.minecraft.class_2561;

public record ListFragment(List<Fragment> fragments) implements Fragment {
    @Override
    public FragmentType<?> type() {
        return FragmentType.LIST;
    }

    @Override
    public class_2561 asText() {
        var text = class_2561.method_43470("[");
        fragments.forEach(fragment -> text.method_10852(fragment.asText()).method_10852(class_2561.method_43470(" ")));
        return text.method_10852(class_2561.method_43470("]"));
    }
}
