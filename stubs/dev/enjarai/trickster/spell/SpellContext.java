// Stand-in for Trickster's SpellContext: the running spell's source and the mana it has used.
package dev.enjarai.trickster.spell;

import dev.enjarai.trickster.spell.execution.source.SpellSource;

public class SpellContext {
    private final SpellSource source;
    private double manaUsed;

    public SpellContext(SpellSource source) {
        this.source = source;
    }

    public SpellSource source() {
        return source;
    }

    public void useScaledMana(double amount) {
        manaUsed += amount;
    }

    public double getManaUsed() {
        return manaUsed;
    }
}
