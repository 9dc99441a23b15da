// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): the particle kinds the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_28479 = new class_2400("field_28479");
    public static final class_2400 field_11204 = new class_2400("field_11204");
}
