// Stand-in for Cardinal Components' ComponentKey: each world's component, made once by the registered factory, and its sync to the client.
package org.ladysnake.cca.api.v3.component;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public final class ComponentKey<C extends Component> {
    private final Map<class_1937, C> components = new HashMap<>();
    private Function<class_1937, ? extends C> factory;

    public void setFactory(Function<class_1937, ? extends C> factory) {
        this.factory = factory;
    }

    public C get(class_1937 world) {
        return components.computeIfAbsent(world, factory);
    }

    /** Copies a server world's component into the client world made for it, through NBT as the game's packet would. */
    public void sync(class_1937 world) {
        var client = class_310.method_1551().field_1687;
        if (world instanceof class_3218 && client != null && client.server == world) {
            var tag = new class_2487();
            get(world).writeToNbt(tag, null);
            get(client).readFromNbt(tag, null);
        }
    }
}
