/*
 * Wraps the sub-level holding map's move-and-save step. A sub-level already marked removed is
 * skipped, and the original method runs only for sub-levels that are not removed.
 */
package mivorix.magemech.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.storage.holding.SubLevelHoldingChunkMap;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1923;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(SubLevelHoldingChunkMap.class)
public class AlreadyRemovedCrashFixMixin {
    @WrapMethod(method = "moveAndSaveSubLevel(Ldev/ryanhcode/sable/sublevel/ServerSubLevel;Lnet/minecraft/class_1923;Ljava/util/List;)V")
    private void checkValidity(ServerSubLevel subLevel, class_1923 moveToChunk, List<UUID> uuids, Operation<Void> original) {
        // Returning without calling original means nothing is moved or saved for that sub-level,
        // and the UUID list is passed on to no one.
        if (subLevel.isRemoved()) return;
        original.call(subLevel, moveToChunk, uuids);
    }
}
