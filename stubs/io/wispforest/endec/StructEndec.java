// Stand-in for endec's StructEndec: an endec whose tree is a map of named fields.
package io.wispforest.endec;

public interface StructEndec<T> extends Endec<T> {
}
