// Stand-in for Sable's RotaryConstraintConfiguration: a hinge's anchor and axis on each side.
package dev.ryanhcode.sable.api.physics.constraint;

import org.joml.Vector3dc;

public record RotaryConstraintConfiguration(Vector3dc posA, Vector3dc posB, Vector3dc axisA, Vector3dc axisB) {
}
