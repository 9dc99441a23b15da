/*
 * Declares the world-attached component that stores joints, and tells the component library to
 * build a WorldJointsComponent from each world it attaches to.
 */
package mivorix.magemech.cca;

import mivorix.magemech.MagiciansMechanisms;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.world.WorldComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.world.WorldComponentInitializer;

public class ModComponents implements WorldComponentInitializer {
    /**
     * Other code reaches a world's joints through JOINTS.get and pushes changes to clients through
     * JOINTS.sync.
     */
    public static final ComponentKey<WorldJointsComponent> JOINTS = ComponentRegistry.getOrCreate(MagiciansMechanisms.id("joints"), WorldJointsComponent.class);

    @Override
    public void registerWorldComponentFactories(WorldComponentFactoryRegistry registry) {
        registry.register(JOINTS, WorldJointsComponent::new);
    }
}
