// Stand-in for Sable's SubLevelPhysicsSystem: a server world's physics, plain: constraints are kept, and each tick moves bodies by their velocity.
package dev.ryanhcode.sable.sublevel.system;

import dev.ryanhcode.sable.api.physics.constraint.RotaryConstraintConfiguration;
import dev.ryanhcode.sable.api.physics.constraint.RotaryConstraintHandle;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3218;

public class SubLevelPhysicsSystem {
    private static final Map<class_3218, SubLevelPhysicsSystem> SYSTEMS = new HashMap<>();

    private final class_3218 world;
    private final Pipeline pipeline = new Pipeline();

    private SubLevelPhysicsSystem(class_3218 world) {
        this.world = world;
    }

    public static SubLevelPhysicsSystem get(class_3218 world) {
        return SYSTEMS.computeIfAbsent(world, SubLevelPhysicsSystem::new);
    }

    public Pipeline getPipeline() {
        return pipeline;
    }

    /** The host's tick: each pose is kept as the last one, then moved by its velocity over one twentieth of a second. */
    public void tick() {
        for (var subLevel : SubLevelContainer.get(world).getAllSubLevels()) {
            subLevel.lastPose().set(subLevel.logicalPose());
            subLevel.logicalPose().position().fma(1 / 20.0, subLevel.velocity);
        }
    }

    public static class Pipeline {
        public final List<RotaryConstraintHandle> constraints = new ArrayList<>();

        public RotaryConstraintHandle addConstraint(ServerSubLevel a, ServerSubLevel b, RotaryConstraintConfiguration configuration) {
            var handle = new RotaryConstraintHandle(constraints, a, b, configuration);
            constraints.add(handle);
            return handle;
        }

        public void removeConstraintsOf(SubLevel subLevel) {
            constraints.removeIf(handle -> handle.subLevelA == subLevel || handle.subLevelB == subLevel);
        }
    }
}
