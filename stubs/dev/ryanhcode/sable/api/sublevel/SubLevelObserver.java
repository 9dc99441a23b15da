// Stand-in for Sable's SubLevelObserver: told when sub-levels join or leave a container.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;

public interface SubLevelObserver {
    void onSubLevelAdded(SubLevel subLevel);

    void onSubLevelRemoved(SubLevel subLevel, SubLevelRemovalReason reason);
}
