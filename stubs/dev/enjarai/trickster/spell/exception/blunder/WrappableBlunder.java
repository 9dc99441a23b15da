// Stand-in for Trickster's WrappableBlunder: a blunder a spell may catch.
package dev.enjarai.trickster.spell.exception.blunder;

public class WrappableBlunder extends Blunder {
}
