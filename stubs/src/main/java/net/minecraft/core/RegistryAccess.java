// Stand-in for Minecraft's RegistryAccess: the one set of registries the stand-in has.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
