// Stand-in for Trickster's FragmentType: a kind of fragment, usable as a trick's argument or result type.
package dev.enjarai.trickster.spell.fragment;

import dev.enjarai.trickster.Trickster;
import dev.enjarai.trickster.spell.Fragment;
import dev.enjarai.trickster.spell.type.ArgType;
import dev.enjarai.trickster.spell.type.RetType;
import dev.enjarai.trickster.spell.type.VariadicArgType;

import io.wispforest.endec.StructEndec;

import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.class_2378;

public class FragmentType<T extends Fragment> implements ArgType<T>, RetType<T> {
    public static final class_2378<FragmentType<?>> REGISTRY = new class_2378<>();
    public static final FragmentType<VectorFragment> VECTOR = register("vector", VectorFragment.class);
    public static final FragmentType<NumberFragment> NUMBER = register("number", NumberFragment.class);
    public static final FragmentType<VoidFragment> VOID = register("void", VoidFragment.class);
    public static final FragmentType<ColorFragment> COLOR = register("color", ColorFragment.class);
    public static final FragmentType<ListFragment> LIST = register("list", ListFragment.class);

    private final Class<T> fragmentClass;
    private final StructEndec<T> endec;
    private final OptionalInt color;

    public FragmentType(Class<T> fragmentClass, StructEndec<T> endec, OptionalInt color) {
        this.fragmentClass = fragmentClass;
        this.endec = endec;
        this.color = color;
    }

    /** Trickster's own types; their endecs are left out here, as nothing saves their fragments. */
    private static <T extends Fragment> FragmentType<T> register(String name, Class<T> fragmentClass) {
        return class_2378.method_10230(REGISTRY, Trickster.id(name), new FragmentType<>(fragmentClass, null, OptionalInt.empty()));
    }

    @Override
    public int argc(List<Fragment> fragments) {
        return !fragments.isEmpty() && fragments.getFirst().type() == this ? 1 : -1;
    }

    @Override
    public T compose(List<Fragment> fragments) {
        return fragmentClass.cast(fragments.getFirst());
    }

    @Override
    public Fragment into(T value) {
        return value;
    }

    public RetType<List<T>> listOfRet() {
        return values -> new ListFragment(List.copyOf(values));
    }

    /** An empty result becomes the void fragment. */
    public RetType<Optional<T>> optionalOfRet() {
        return value -> value.<Fragment>map(fragment -> fragment).orElse(VoidFragment.INSTANCE);
    }

    public VariadicArgType<T> variadicOfArg() {
        return new VariadicArgType<>(this, false);
    }
}
