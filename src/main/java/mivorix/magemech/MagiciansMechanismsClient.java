/*
 * Client-only setup. It draws joints in the world during the after-entities render stage and
 * registers the renderer used to draw joint spell fragments.
 */
package mivorix.magemech;

import mivorix.magemech.render.JointRenderer;
import mivorix.magemech.render.fragment.JointFragmentRenderer;
import mivorix.magemech.spell.fragment.ModFragments;

import dev.enjarai.trickster.render.fragment.FragmentRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

@Environment(EnvType.CLIENT)
public class MagiciansMechanismsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
        // Runs every frame once entities are drawn; JointRenderer then reads the world's joint
        // component and its manager.
        WorldRenderEvents.AFTER_ENTITIES.register(JointRenderer::render);

        FragmentRenderer.register(ModFragments.JOINT, new JointFragmentRenderer());
	}
}
