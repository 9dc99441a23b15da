// Stand-in for Cardinal Components' WorldComponentFactoryRegistry: gives each key the factory that makes its component for a world.
package org.ladysnake.cca.api.v3.world;

import java.util.function.Function;

import net.minecraft.class_1937;

import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public class WorldComponentFactoryRegistry {
    public <C extends Component> void register(ComponentKey<C> key, Function<class_1937, ? extends C> factory) {
        key.setFactory(factory);
    }
}
