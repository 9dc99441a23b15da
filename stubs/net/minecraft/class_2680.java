// Stand-in for Minecraft's BlockState (intermediary class_2680): the block standing at a position.
package net.minecraft;

public record class_2680(class_2248 block) {
    public static final class_2680 AIR = new class_2680(class_2248.AIR);

    public boolean method_26215() {
        return block == class_2248.AIR;
    }

    public class_2248 method_26204() {
        return block;
    }
}
