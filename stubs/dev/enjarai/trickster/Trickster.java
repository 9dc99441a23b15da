// Stand-in for Trickster's main class: its identifiers and the font fragments are written in.
package dev.enjarai.trickster;

import net.minecraft.class_2960;

public final class Trickster {
    public static final class_2960 FRAGMENT_FONT = id("fragment");

    public static class_2960 id(String path) {
        return class_2960.method_60655("trickster", path);
    }
}
