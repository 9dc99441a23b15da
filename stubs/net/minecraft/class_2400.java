// Stand-in for Minecraft's SimpleParticleType (intermediary class_2400): a particle kind by name.
package net.minecraft;

public record class_2400(String name) {
}
