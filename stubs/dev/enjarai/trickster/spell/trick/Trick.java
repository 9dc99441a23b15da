// Stand-in for Trickster's Trick: a pattern and the signatures, own then overloads, it runs on activation.
package dev.enjarai.trickster.spell.trick;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.Pattern;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.exception.blunder.InvalidInputsBlunder;
import dev.enjarai.trickster.spell.type.Signature;

import java.util.ArrayList;
import java.util.List;

public abstract class Trick<T extends Trick<T>> {
    private final Pattern pattern;
    private final List<Signature<T>> signatures;

    @SafeVarargs
    protected Trick(Pattern pattern, Signature<T>... signatures) {
        this.pattern = pattern;
        this.signatures = new ArrayList<>(List.of(signatures));
    }

    public Pattern getPattern() {
        return pattern;
    }

    public void overload(Signature<T> signature) {
        signatures.add(signature);
    }

    /** Runs the first signature whose arguments fit the fragments. */
    @SuppressWarnings("unchecked")
    public Fragment activate(SpellContext ctx, List<Fragment> fragments) {
        for (var signature : signatures) {
            var result = signature.run((T) this, ctx, fragments);
            if (result != null) return result;
        }
        throw new InvalidInputsBlunder();
    }
}
