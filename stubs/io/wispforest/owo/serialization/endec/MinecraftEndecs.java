// Stand-in for owo's MinecraftEndecs: Minecraft types as endecs.
package io.wispforest.owo.serialization.endec;

import io.wispforest.endec.Endec;

import net.minecraft.class_2960;

/**
 * Text with no colon throws here, while the game's own parsing defaults it to the minecraft
 * namespace.
 */
public final class MinecraftEndecs {
    public static final Endec<class_2960> IDENTIFIER = Endec.STRING.xmap(
            text -> class_2960.method_60655(text.substring(0, text.indexOf(':')), text.substring(text.indexOf(':') + 1)),
            class_2960::toString);
}
