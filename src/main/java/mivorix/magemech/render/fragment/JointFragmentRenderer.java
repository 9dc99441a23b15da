/*
 * Draws a joint fragment inside a spell circle as a texture chosen from the fragment's type
 * identifier, tinted with the circle's colour. Around it, a ring of hex digits taken from the
 * fragment's UUID turns with world time. The ring is coloured from the UUID's high bits, so a
 * given joint always gets the same digit colour.
 */
package mivorix.magemech.render.fragment;

import mivorix.magemech.spell.fragment.JointFragment;

import dev.enjarai.trickster.Trickster;
import dev.enjarai.trickster.render.CircleRenderer;
import dev.enjarai.trickster.render.fragment.FragmentRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5253;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class JointFragmentRenderer implements FragmentRenderer<JointFragment> {
    @Override
    public void render(JointFragment fragment, class_4587 matrices, class_4597 vertexConsumers, float x, float y, float radius, float alpha, float forcedAlpha, class_243 normal, float tickDelta, CircleRenderer delegator) {
        // With no client world loaded, time stays 0 and the digit ring stands still.
        class_638 world = class_310.method_1551().field_1687;

        long worldTime = (world == null) ? 0 : world.method_8510();
        // Keeps the type's namespace and prefixes its path, so type "a:b" maps to texture
        // "a:fragment/joint/b".
        class_2960 texture = class_2960.method_60655(fragment.typename().method_12836(), "fragment/joint/" + fragment.typename().method_12832());

        // The quad spans two thirds of the radius on each side; radius 3 gives a 4-by-4 square
        // around (x, y).
        float size = radius * (2f / 3f);
        CircleRenderer.drawTexturedQuad(matrices, vertexConsumers, texture, x - size, x + size, y - size, y + size, 0.001f, delegator.getR(), delegator.getG(), delegator.getB(), alpha * delegator.getCircleTransparency(), delegator.inUI);

        // The dashless UUID has 32 hex digits, but the loop reads only the first 16, which come
        // from the most significant bits.
        var text = fragment.uuid().toString().replace("-", "").toLowerCase().toCharArray();
        // The cast keeps the low 32 bits of the high half, and the colour channels are read from
        // those bits.
        var color = (int)fragment.uuid().getMostSignificantBits();

        // Digits sit 0.7 radius from the centre; the negative sign starts the ring on the opposite
        // side from positive cos.
        double off = 0.7 * -radius;
        float partSize = radius * .1f;

        // Digits of the UUID orbit the joint texture, one full turn every 100 ticks
        double rot = ((worldTime + tickDelta) % 100f) / 100f * 16;

        // rot runs from 0 to below 16, one slot per digit; at worldTime 25 with tickDelta 0, rot
        // is 4 and digit 0 sits a quarter turn back.
        for (int i = 0; i < 16; i++) {
            double angle = (Math.PI * 2 * (i - rot)) / 16;
            // Push and pop keep each digit's translation from piling onto the next one.
            matrices.method_22903();
            matrices.method_22904(off * Math.sin(angle), off * Math.cos(angle), 0);
            CircleRenderer.drawTexturedQuad(matrices, vertexConsumers, Trickster.id("fragment/number/base16/"+text[i]), x - partSize, x + partSize, y - partSize, y + partSize, 0.001f, class_5253.class_5254.method_27765(color) / 255f, class_5253.class_5254.method_27766(color) / 255f, class_5253.class_5254.method_27767(color) / 255f, alpha * delegator.getCircleTransparency(), delegator.inUI);
            matrices.method_22909();
        }
    }

    @Override
    public float getProportionalHeight(JointFragment fragment) {
        return .7f;
    }
}
