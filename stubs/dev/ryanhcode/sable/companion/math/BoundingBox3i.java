// Stand-in for Sable's BoundingBox3i: the blocks from min to max, both included.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.class_2338;

public record BoundingBox3i(class_2338 min, class_2338 max) {
}
