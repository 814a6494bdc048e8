// Stand-in for Minecraft's HolderLookup: only what icy_punishing calls.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
