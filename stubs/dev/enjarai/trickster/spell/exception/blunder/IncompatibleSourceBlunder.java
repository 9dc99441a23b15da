// Stand-in for Trickster's IncompatibleSourceBlunder: the trick can't be cast from this kind of source.
package dev.enjarai.trickster.spell.exception.blunder;

public class IncompatibleSourceBlunder extends Blunder {
}
