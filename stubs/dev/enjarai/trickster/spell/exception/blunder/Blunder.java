// Stand-in for Trickster's Blunder: a spell's failure, with the message shown to its caster.
package dev.enjarai.trickster.spell.exception.blunder;

import dev.enjarai.trickster.spell.TrickContext;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class Blunder extends RuntimeException {
    public class_5250 createMessage(TrickContext ctx) {
        return class_2561.method_43470(getClass().getSimpleName());
    }
}
