// Stand-in for Trickster's Fragment: a value a spell works on.
package dev.enjarai.trickster.spell;

import dev.enjarai.trickster.spell.fragment.FragmentType;

import net.minecraft.class_2561;

public interface Fragment {
    FragmentType<?> type();

    class_2561 asText();

    default int getWeight() {
        return 1;
    }
}
