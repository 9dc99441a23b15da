// Stand-in for endec's KeyedEndec: an endec stored under a key, with a default for when the key is absent.
package io.wispforest.endec.impl;

import io.wispforest.endec.Endec;

import java.util.function.Supplier;

public record KeyedEndec<T>(String key, Endec<T> endec, Supplier<T> defaultValue) {
}
