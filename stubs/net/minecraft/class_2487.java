// Stand-in for Minecraft's NbtCompound (intermediary class_2487), with owo's get and put by KeyedEndec: a string-keyed tree.
package net.minecraft;

import io.wispforest.endec.impl.KeyedEndec;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> entries = new HashMap<>();

    public <T> T get(KeyedEndec<T> key) {
        return entries.containsKey(key.key()) ? key.endec().decode(entries.get(key.key())) : key.defaultValue().get();
    }

    public <T> void put(KeyedEndec<T> key, T value) {
        entries.put(key.key(), key.endec().encode(value));
    }
}
