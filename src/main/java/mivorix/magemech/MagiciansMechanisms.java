/*
 * Mod entry point shared by both sides. It registers the spell tricks once at startup, then gives
 * Sable a factory so that each sub-level container passed to its ready event gets a new
 * SublevelJointManager built from it.
 */
package mivorix.magemech;

import mivorix.magemech.spell.trick.ModTricks;
import mivorix.magemech.sublevel.SublevelJointManager;

import dev.ryanhcode.sable.platform.SableEventPlatform;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MagiciansMechanisms implements ModInitializer {
    public static final String MOD_ID = "mage_mech";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModTricks.register();

        SableEventPlatform.INSTANCE.onSubLevelContainerReady(SublevelJointManager::new);
    }

    /**
     * Puts path under the mod namespace, so id("joints") gives mage_mech:joints, the form used for
     * component keys and textures.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
