// Stand-in for Trickster's Pattern: the dots of a glyph in the order they are drawn, equal by value.
package dev.enjarai.trickster.spell;

import java.util.List;
import java.util.stream.IntStream;

public record Pattern(List<Integer> dots) {
    public static Pattern of(int... dots) {
        return new Pattern(IntStream.of(dots).boxed().toList());
    }
}
