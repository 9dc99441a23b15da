// Stand-in for endec's Endec: turns a value into a plain tree (numbers, booleans, strings, lists, string-keyed maps; null for absent) and back.
package io.wispforest.endec;

import io.wispforest.endec.impl.KeyedEndec;
import io.wispforest.endec.impl.StructEndecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Unlike the endec library, where encode and decode work through a Serializer or Deserializer with
 * a SerializationContext, this stub turns a value straight into a plain Java object tree and back.
 */
public interface Endec<T> {
    Endec<Integer> INT = of(value -> value, tree -> ((Number) tree).intValue());
    Endec<Boolean> BOOLEAN = of(value -> value, tree -> (Boolean) tree);
    Endec<Double> DOUBLE = of(value -> value, tree -> ((Number) tree).doubleValue());
    Endec<String> STRING = of(value -> value, tree -> (String) tree);

    Object encode(T value);

    T decode(Object tree);

    private static <T> Endec<T> of(Function<T, Object> encoder, Function<Object, T> decoder) {
        return new Endec<>() {
            public Object encode(T value) {
                return encoder.apply(value);
            }

            public T decode(Object tree) {
                return decoder.apply(tree);
            }
        };
    }

    /** Any key type, so the map is a list of entries, each with its key under "k" and value under "v". */
    static <K, V> Endec<Map<K, V>> map(Endec<K> keyEndec, Endec<V> valueEndec) {
        return of(map -> map.entrySet().stream().map(entry -> {
            var tree = new HashMap<String, Object>();
            tree.put("k", keyEndec.encode(entry.getKey()));
            tree.put("v", valueEndec.encode(entry.getValue()));
            return tree;
        }).toList(), tree -> {
            var map = new HashMap<K, V>();
            for (var entry : (List<?>) tree) {
                var pair = (Map<?, ?>) entry;
                map.put(keyEndec.decode(pair.get("k")), valueEndec.decode(pair.get("v")));
            }
            return map;
        });
    }

    default Endec<Optional<T>> optionalOf() {
        return of(value -> value.map(this::encode).orElse(null), tree -> Optional.ofNullable(tree).map(this::decode));
    }

    default Endec<List<T>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), tree -> ((List<?>) tree).stream().map(this::decode).toList());
    }

    default <R> Endec<R> xmap(Function<T, R> to, Function<R, T> from) {
        return of(value -> encode(from.apply(value)), tree -> to.apply(decode(tree)));
    }

    default KeyedEndec<T> keyed(String key, Supplier<T> defaultValue) {
        return new KeyedEndec<>(key, this, defaultValue);
    }

    default <S> StructEndecBuilder.Field<S, T> fieldOf(String name, Function<S, T> getter) {
        return new StructEndecBuilder.Field<>(name, this, getter);
    }
}
