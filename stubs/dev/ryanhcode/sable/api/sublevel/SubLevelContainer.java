// Stand-in for Sable's SubLevelContainer: a world's loaded sub-levels, one container per world, shared by a client world with its server world.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.platform.SableEventPlatform;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_638;

public class SubLevelContainer {
    private static final Map<class_1937, SubLevelContainer> CONTAINERS = new HashMap<>();

    private final class_3218 world;
    private final Map<UUID, SubLevel> subLevels = new LinkedHashMap<>();
    private final List<SubLevelObserver> observers = new ArrayList<>();

    private SubLevelContainer(class_3218 world) {
        this.world = world;
    }

    /** The world's container, made on first use, when the ready listeners hear of it. */
    public static SubLevelContainer get(class_1937 world) {
        var container = CONTAINERS.get(world);
        if (container == null) {
            container = world instanceof class_638 client ? get(client.server) : new SubLevelContainer((class_3218) world);
            CONTAINERS.put(world, container);
            SableEventPlatform.INSTANCE.fireSubLevelContainerReady(world, container);
        }
        return container;
    }

    public Collection<SubLevel> getAllSubLevels() {
        return List.copyOf(subLevels.values());
    }

    public SubLevel getSubLevel(UUID uuid) {
        return subLevels.get(uuid);
    }

    public void addObserver(SubLevelObserver observer) {
        observers.add(observer);
    }

    public void add(SubLevel subLevel) {
        subLevels.put(subLevel.getUniqueId(), subLevel);
        observers.forEach(observer -> observer.onSubLevelAdded(subLevel));
    }

    /** Its constraints leave the physics pipeline with it. */
    public void remove(SubLevel subLevel, SubLevelRemovalReason reason) {
        subLevels.remove(subLevel.getUniqueId());
        if (reason == SubLevelRemovalReason.REMOVED) ((ServerSubLevel) subLevel).setRemoved();
        SubLevelPhysicsSystem.get(world).getPipeline().removeConstraintsOf(subLevel);
        observers.forEach(observer -> observer.onSubLevelRemoved(subLevel, reason));
    }
}
