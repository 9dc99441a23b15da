// Stand-in for Fabric loader's EnvType: the side code runs on.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
