// Stand-in for Trickster's InvalidBlockBlunder: the trick can't act on this block.
package dev.enjarai.trickster.spell.exception.blunder;

import net.minecraft.class_2248;

public class InvalidBlockBlunder extends Blunder {
    public final class_2248 block;

    public InvalidBlockBlunder(class_2248 block) {
        this.block = block;
    }
}
