// Stand-in for Trickster's ArgType: how one argument of a signature is taken from the fragments given.
package dev.enjarai.trickster.spell.type;

import dev.enjarai.trickster.spell.Fragment;

import java.util.List;

public interface ArgType<T> {
    /** How many fragments, from the first, this argument takes; -1 when they don't fit. */
    int argc(List<Fragment> fragments);

    /** The argument's value from the fragments it takes. */
    T compose(List<Fragment> fragments);
}
