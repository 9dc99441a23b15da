// Stand-in for Sable's RotaryConstraintHandle: a hinge the physics pipeline keeps between two bodies (null for the world).
package dev.ryanhcode.sable.api.physics.constraint;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.List;

public final class RotaryConstraintHandle {
    private final List<RotaryConstraintHandle> pipeline;
    public final ServerSubLevel subLevelA, subLevelB;
    public final RotaryConstraintConfiguration configuration;

    public RotaryConstraintHandle(List<RotaryConstraintHandle> pipeline, ServerSubLevel subLevelA, ServerSubLevel subLevelB, RotaryConstraintConfiguration configuration) {
        this.pipeline = pipeline;
        this.subLevelA = subLevelA;
        this.subLevelB = subLevelB;
        this.configuration = configuration;
    }

    public boolean isValid() {
        return pipeline.contains(this);
    }

    public void remove() {
        pipeline.remove(this);
    }
}
