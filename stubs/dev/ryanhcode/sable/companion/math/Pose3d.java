// Stand-in for Sable's Pose3d: maps a sub-level's plot positions to world positions (turned about the rotation point, then placed at position).
package dev.ryanhcode.sable.companion.math;

import org.joml.Matrix4d;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public record Pose3d(Vector3d position, Quaterniond orientation, Vector3d rotationPoint) {
    public Pose3d set(Pose3d other) {
        position.set(other.position);
        orientation.set(other.orientation);
        rotationPoint.set(other.rotationPoint);
        return this;
    }

    public Vector3d transformPosition(Vector3dc pos, Vector3d dest) {
        return orientation.transform(pos.sub(rotationPoint, dest)).add(position);
    }

    public Vector3d transformNormal(Vector3dc normal, Vector3d dest) {
        return orientation.transform(normal, dest);
    }

    public Vector3d transformNormalInverse(Vector3dc normal, Vector3d dest) {
        return orientation.transformInverse(normal, dest);
    }

    public Vector3d transformNormalInverse(Vector3d normal) {
        return transformNormalInverse(normal, normal);
    }

    public Matrix4d bakeIntoMatrix(Matrix4d dest) {
        return dest.translation(position).rotate(orientation).translate(-rotationPoint.x, -rotationPoint.y, -rotationPoint.z);
    }
}
