// Stand-in for Minecraft's World (intermediary class_1937): block states by position, game time and the particles spawned.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public record Particle(class_2400 type, double x, double y, double z, double vx, double vy, double vz) {
    }

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    /** Game time in ticks, advanced by the host's tick. */
    public long time;

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public long method_8510() {
        return time;
    }

    public void method_8406(class_2400 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(particle, x, y, z, vx, vy, vz));
    }
}
