// Stand-in for Trickster's InvalidInputsBlunder: no signature of the trick fits its inputs.
package dev.enjarai.trickster.spell.exception.blunder;

public class InvalidInputsBlunder extends Blunder {
}
