// Stand-in for Sable's SubLevelHoldingChunkMap: where unloading sub-levels are saved; a mixin target here.
package dev.ryanhcode.sable.sublevel.storage.holding;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1923;

public class SubLevelHoldingChunkMap {
    public final Map<UUID, class_1923> saved = new HashMap<>();

    public void moveAndSaveSubLevel(ServerSubLevel subLevel, class_1923 moveToChunk, List<UUID> uuids) {
        saved.put(subLevel.getUniqueId(), moveToChunk);
    }
}
