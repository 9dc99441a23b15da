// Stand-in for Trickster's RetType: turns a trick's result into a fragment.
package dev.enjarai.trickster.spell.type;

import dev.enjarai.trickster.spell.Fragment;

public interface RetType<T> {
    Fragment into(T value);
}
