/*
 * Draws each stored joint as a flat textured quad every frame after entities render. render walks
 * each sub-level in the manager's container, then the world-level group, and hands each joint map
 * to renderJoints with the partial tick. renderJoints builds a camera-relative matrix and, for
 * sub-levels, adds the pose interpolated between last tick and this one. It then places and turns
 * one quad per joint to face along its axis, tinted by the joint's ARGB colour.
 */
package mivorix.magemech.render;

import mivorix.magemech.MagiciansMechanisms;
import mivorix.magemech.cca.ModComponents;
import mivorix.magemech.struct.RevoluteJoint;

import dev.enjarai.trickster.render.CircleRenderer;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5253;
import net.minecraft.class_638;

import org.joml.Matrix4d;
import org.joml.Matrix4f;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class JointRenderer {
    public static void render(WorldRenderContext worldRenderContext) {
        // This uses the client world's joint component; its jointManager must already be assigned.
        var jointsComponent = ModComponents.JOINTS.get(worldRenderContext.world());

        var container = jointsComponent.jointManager.container;

        for (var sublevel : container.getAllSubLevels()) {
            renderJoints(sublevel, jointsComponent.getSublevelJoints(sublevel), worldRenderContext, worldRenderContext.world(),
                    worldRenderContext.tickCounter().method_60637(true), worldRenderContext.matrixStack(), worldRenderContext.consumers());
        }

        // Joints outside any sub-level sit under Optional.empty() and are drawn with no pose
        // applied.
        renderJoints(null, jointsComponent.getSublevelJoints(Optional.empty()), worldRenderContext, worldRenderContext.world(),
                worldRenderContext.tickCounter().method_60637(true), worldRenderContext.matrixStack(), worldRenderContext.consumers());
    }

    private static void renderJoints(SubLevel sublevel, Map<UUID, RevoluteJoint> joints, WorldRenderContext ctx, class_638 world, float delta, class_4587 matrices, class_4597 vertexConsumers) {
        // The camera position is negated so world coordinates become camera-relative: a camera at
        // (10, 64, 0) shifts everything by (-10, -64, 0).
        Vector3f campos = ctx.camera().method_19326().method_46409().negate();
        Matrix4d transform = new Matrix4d().translate(campos);

        if (sublevel != null) {
            // The pose matrices are baked for this tick and the last. Lerping old toward cur by
            // delta smooths motion between ticks; delta 0.5 gives the matrix halfway between them.
            var cur = sublevel.logicalPose().bakeIntoMatrix(new Matrix4d());
            var old = sublevel.lastPose().bakeIntoMatrix(new Matrix4d());

            old.lerp(cur, delta);

            // The pose is applied after the camera shift, so joint positions are read in the
            // sub-level's local frame.
            transform.mul(old);
        }

        for (var joint : joints.values()) {
            matrices.method_22903();

            var pos = joint.pos();
            var axis = joint.axis();

            // Each joint gets a copy, so one joint's translation and rotation don't build up on
            // the shared transform.
            var myTransform = transform.get(new Matrix4d());

            var color = joint.color();

            myTransform.translate(pos.x(), pos.y(), pos.z());

            // This rotation takes the quad's +Z normal onto the joint axis, so the quad lies
            // across the axis.
            var rot = new Quaterniond().rotateTo(new Vector3d(0, 0, 1), axis);

            myTransform.rotate(rot);

            // The double matrix is narrowed to float and multiplied onto the pushed pose-stack
            // entry.
            matrices.method_34425(new Matrix4f().set(myTransform));

            // Draws a 1.5-block square centred on the joint, from -0.75 to 0.75 on both sides.
            // Each 0–255 colour channel is scaled to 0–1.
            CircleRenderer.drawTexturedQuad(
                    matrices, vertexConsumers, MagiciansMechanisms.id("fragment/joint/revolute_world"),
                    -0.75f, 0.75f, -0.75f, 0.75f, 0.03125f, class_5253.class_5254.method_27765(color) / 255f,
                    class_5253.class_5254.method_27766(color) / 255f, class_5253.class_5254.method_27767(color) / 255f,
                    class_5253.class_5254.method_27762(color) / 255f, false);

            // Pops the entry pushed for this joint, so the next joint starts from the caller's
            // stack.
            matrices.method_22909();
        }
    }
}
