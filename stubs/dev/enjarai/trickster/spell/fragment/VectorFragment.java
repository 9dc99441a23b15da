// Stand-in for Trickster's VectorFragment: a position or direction.
package dev.enjarai.trickster.spell.fragment;

import dev.enjarai.trickster.spell.Fragment;

import net.minecraft.class_2338;
import net.minecraft.class_2561;

import org.joml.Vector3dc;

public record VectorFragment(Vector3dc vector) implements Fragment {
    @Override
    public FragmentType<?> type() {
        return FragmentType.VECTOR;
    }

    @Override
    public class_2561 asText() {
        return class_2561.method_43470("(%.3f, %.3f, %.3f)".formatted(vector.x(), vector.y(), vector.z()));
    }

    public class_2338 toBlockPos() {
        return new class_2338((int) Math.floor(vector.x()), (int) Math.floor(vector.y()), (int) Math.floor(vector.z()));
    }
}
