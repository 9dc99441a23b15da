/*
 * Pairs an anchor position and axis for side A with one for side B, plus an attached flag. The
 * endec writes all five components under fixed field names.
 */
package mivorix.magemech.spell;

import dev.enjarai.trickster.EndecTomfoolery;

import io.wispforest.endec.Endec;
import io.wispforest.endec.StructEndec;
import io.wispforest.endec.impl.StructEndecBuilder;

import org.joml.Vector3dc;

public record Joint(
    Vector3dc posA, Vector3dc axisA,
    Vector3dc posB, Vector3dc axisB,
    boolean attached
) {
    /**
     * Joint::new receives the decoded values in builder order, so the field order here must match
     * the record's parameter order.
     */
    public static final StructEndec<Joint> JOINT_ENDEC = StructEndecBuilder.of(
            EndecTomfoolery.VECTOR_3D_ENDEC.fieldOf("posA", Joint::posA),
            EndecTomfoolery.VECTOR_3D_ENDEC.fieldOf("axisA", Joint::axisA),
            EndecTomfoolery.VECTOR_3D_ENDEC.fieldOf("posB", Joint::posB),
            EndecTomfoolery.VECTOR_3D_ENDEC.fieldOf("axisB", Joint::axisB),
            Endec.BOOLEAN.fieldOf("attached", Joint::attached),
            Joint::new
    );

}
