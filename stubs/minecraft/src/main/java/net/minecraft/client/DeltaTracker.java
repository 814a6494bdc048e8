// Stand-in for Minecraft's DeltaTracker: the partial tick of a frame.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    DeltaTracker ONE = ignoreFrozen -> 1f;

    float getGameTimeDeltaPartialTick(boolean ignoreFrozenGame);
}
