// Stand-in for Trickster's Tricks: the trick registry, the caster's lookup by pattern, and Trickster's own tricks the mod overloads.
package dev.enjarai.trickster.spell.trick;

import dev.enjarai.trickster.Trickster;
import dev.enjarai.trickster.spell.Pattern;

import net.minecraft.class_2378;

public final class Tricks {
    public static final class_2378<Trick<?>> REGISTRY = new class_2378<>();
    public static final OwnTrick GET_POSITION = register("get_position", Pattern.of(0, 4, 8));
    public static final OwnTrick GET_FACING = register("get_facing", Pattern.of(2, 4, 6));
    public static final OwnTrick PAINT = register("paint", Pattern.of(0, 1, 2, 5, 8));

    /** One of Trickster's own tricks, with no signature of its own here: only the overloads run. */
    public static final class OwnTrick extends Trick<OwnTrick> {
        OwnTrick(Pattern pattern) {
            super(pattern);
        }
    }

    private static OwnTrick register(String path, Pattern pattern) {
        return class_2378.method_10230(REGISTRY, Trickster.id(path), new OwnTrick(pattern));
    }

    /** The trick a caster's drawn pattern names, or null. */
    public static Trick<?> lookup(Pattern pattern) {
        for (var trick : REGISTRY) {
            if (trick.getPattern().equals(pattern)) return trick;
        }
        return null;
    }
}
