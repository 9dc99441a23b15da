// Stand-in for endec's StructEndecBuilder: builds a StructEndec from named fields and the constructor they feed.
package io.wispforest.endec.impl;

import io.wispforest.endec.Endec;
import io.wispforest.endec.StructEndec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Only the two-, five- and six-field overloads of of() exist here, and each field is a nested
 * Field record, while the endec library offers many more arities built from StructField.
 */
public final class StructEndecBuilder {
    public record Field<S, F>(String name, Endec<F> endec, Function<S, F> getter) {
        Object encodeFrom(S struct) {
            return endec.encode(getter.apply(struct));
        }
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }

    public interface Function6<A, B, C, D, E, F, R> {
        R apply(A a, B b, C c, D d, E e, F f);
    }

    @SuppressWarnings("unchecked")
    public static <S, A, B> StructEndec<S> of(Field<S, A> a, Field<S, B> b, BiFunction<A, B, S> constructor) {
        return struct(List.of(a, b), values -> constructor.apply((A) values[0], (B) values[1]));
    }

    @SuppressWarnings("unchecked")
    public static <S, A, B, C, D, E> StructEndec<S> of(Field<S, A> a, Field<S, B> b, Field<S, C> c, Field<S, D> d, Field<S, E> e,
                                                       Function5<A, B, C, D, E, S> constructor) {
        return struct(List.of(a, b, c, d, e), values -> constructor.apply((A) values[0], (B) values[1], (C) values[2], (D) values[3], (E) values[4]));
    }

    @SuppressWarnings("unchecked")
    public static <S, A, B, C, D, E, F> StructEndec<S> of(Field<S, A> a, Field<S, B> b, Field<S, C> c, Field<S, D> d, Field<S, E> e, Field<S, F> f,
                                                          Function6<A, B, C, D, E, F, S> constructor) {
        return struct(List.of(a, b, c, d, e, f), values -> constructor.apply((A) values[0], (B) values[1], (C) values[2], (D) values[3], (E) values[4], (F) values[5]));
    }

    private static <S> StructEndec<S> struct(List<Field<S, ?>> fields, Function<Object[], S> constructor) {
        return new StructEndec<>() {
            public Object encode(S value) {
                var tree = new HashMap<String, Object>();
                for (var field : fields) {
                    var encoded = field.encodeFrom(value);
                    // An absent optional leaves its field out.
                    if (encoded != null) tree.put(field.name(), encoded);
                }
                return tree;
            }

            public S decode(Object tree) {
                var map = (Map<?, ?>) tree;
                return constructor.apply(fields.stream().map(field -> field.endec().decode(map.get(field.name()))).toArray());
            }
        };
    }
}
