// Stand-in for Trickster's EndecTomfoolery: endecs for uuids and vectors.
package dev.enjarai.trickster;

import io.wispforest.endec.Endec;

import java.util.List;

import org.joml.Vector3d;
import org.joml.Vector3dc;

public final class EndecTomfoolery {
    public static final Endec<java.util.UUID> UUID = Endec.STRING.xmap(java.util.UUID::fromString, java.util.UUID::toString);
    public static final Endec<Vector3dc> VECTOR_3D_ENDEC = Endec.DOUBLE.listOf().xmap(
            list -> new Vector3d(list.get(0), list.get(1), list.get(2)), vector -> List.of(vector.x(), vector.y(), vector.z()));
}
