// Stand-in for Sable's SableEventPlatform: the listeners told when a world's sub-level container is ready.
package dev.ryanhcode.sable.platform;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_1937;

public class SableEventPlatform {
    public static final SableEventPlatform INSTANCE = new SableEventPlatform();

    private final List<BiConsumer<class_1937, SubLevelContainer>> containerReady = new ArrayList<>();

    public void onSubLevelContainerReady(BiConsumer<class_1937, SubLevelContainer> listener) {
        containerReady.add(listener);
    }

    public void fireSubLevelContainerReady(class_1937 world, SubLevelContainer container) {
        containerReady.forEach(listener -> listener.accept(world, container));
    }
}
