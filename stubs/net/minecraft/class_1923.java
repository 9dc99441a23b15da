// Stand-in for Minecraft's ChunkPos (intermediary class_1923): a chunk's x and z.
package net.minecraft;

public record class_1923(int x, int z) {
}
