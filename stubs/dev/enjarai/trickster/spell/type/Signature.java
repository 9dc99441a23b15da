// Stand-in for Trickster's Signature: a trick's argument types, the function they feed and its result type.
package dev.enjarai.trickster.spell.type;

import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.SpellContext;
import dev.enjarai.trickster.spell.trick.Trick;

import java.util.List;

public final class Signature<T extends Trick<T>> {
    public interface Fn1<T, A, R> {
        R apply(T trick, SpellContext ctx, A a);
    }

    public interface Fn2<T, A, B, R> {
        R apply(T trick, SpellContext ctx, A a, B b);
    }

    private interface Invoker<T> {
        Fragment call(T trick, SpellContext ctx, Object[] values);
    }

    private final List<ArgType<?>> args;
    private final Invoker<T> invoker;

    private Signature(List<ArgType<?>> args, Invoker<T> invoker) {
        this.args = args;
        this.invoker = invoker;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Trick<T>, A, R> Signature<T> of(ArgType<A> a, Fn1<T, A, R> fn, RetType<R> ret) {
        return new Signature<>(List.of(a), (trick, ctx, values) -> ret.into(fn.apply(trick, ctx, (A) values[0])));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Trick<T>, A, B, R> Signature<T> of(ArgType<A> a, ArgType<B> b, Fn2<T, A, B, R> fn, RetType<R> ret) {
        return new Signature<>(List.of(a, b), (trick, ctx, values) -> ret.into(fn.apply(trick, ctx, (A) values[0], (B) values[1])));
    }

    /** Runs the function when the fragments fit the arguments, all of them taken; else gives null. */
    public Fragment run(T trick, SpellContext ctx, List<Fragment> fragments) {
        var values = new Object[args.size()];
        int taken = 0;
        for (int i = 0; i < values.length; i++) {
            var rest = fragments.subList(taken, fragments.size());
            int count = args.get(i).argc(rest);
            if (count < 0) return null;
            values[i] = args.get(i).compose(rest.subList(0, count));
            taken += count;
        }
        return taken == fragments.size() ? invoker.call(trick, ctx, values) : null;
    }
}
