// Stand-in for Trickster's variadic argument: all the remaining fragments of one type, or, unpacked, one list fragment of them.
package dev.enjarai.trickster.spell.type;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.fragment.FragmentType;
import dev.enjarai.trickster.spell.fragment.ListFragment;

import java.util.List;

public record VariadicArgType<T extends Fragment>(FragmentType<T> type, boolean unpacks) implements ArgType<List<T>> {
    public VariadicArgType<T> unpack() {
        return new VariadicArgType<>(type, true);
    }

    private List<Fragment> items(List<Fragment> fragments) {
        return unpacks && fragments.size() == 1 && fragments.getFirst() instanceof ListFragment list ? list.fragments() : fragments;
    }

    @Override
    public int argc(List<Fragment> fragments) {
        return items(fragments).stream().allMatch(fragment -> fragment.type() == type) ? fragments.size() : -1;
    }

    @Override
    public List<T> compose(List<Fragment> fragments) {
        return items(fragments).stream().map(fragment -> type.compose(List.of(fragment))).toList();
    }
}
