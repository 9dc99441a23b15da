// Stand-in for Trickster's TrickContext: what a blunder's message may read of the trick that raised it.
package dev.enjarai.trickster.spell;

public class TrickContext {
}
