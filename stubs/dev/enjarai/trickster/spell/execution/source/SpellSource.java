// Stand-in for Trickster's SpellSource: where a spell is cast, and by which player if any.
package dev.enjarai.trickster.spell.execution.source;

import java.util.Optional;

import net.minecraft.class_3218;

import org.joml.Vector3dc;

public class SpellSource {
    private final class_3218 world;
    private final Vector3dc pos;
    private final Optional<String> caster;

    private SpellSource(class_3218 world, Vector3dc pos, Optional<String> caster) {
        this.world = world;
        this.pos = pos;
        this.caster = caster;
    }

    /** A spell cast by a block at pos. */
    public static SpellSource block(class_3218 world, Vector3dc pos) {
        return new SpellSource(world, pos, Optional.empty());
    }

    /** A spell cast by the named player standing at pos. */
    public static SpellSource player(class_3218 world, Vector3dc pos, String name) {
        return new SpellSource(world, pos, Optional.of(name));
    }

    public class_3218 getWorld() {
        return world;
    }

    public Vector3dc getPos() {
        return pos;
    }

    public Optional<String> getCaster() {
        return caster;
    }
}
