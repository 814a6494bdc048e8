// Stand-in for Minecraft's RegistryAccess: the registries handed to save/load calls.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
