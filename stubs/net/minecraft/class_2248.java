// Stand-in for Minecraft's Block (intermediary class_2248): a kind of block with its hardness.
package net.minecraft;

public class class_2248 {
    public static final class_2248 AIR = new class_2248(0);

    private final float hardness;

    public class_2248(float hardness) {
        this.hardness = hardness;
    }

    public float method_36555() {
        return hardness;
    }
}
