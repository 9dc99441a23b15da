// Stand-in for Fabric loader's ModInitializer: the mod's main start.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
