// Stand-in for Minecraft's EntityDataSerializer: only what synced entity data needs here.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) {
        return value;
    }
}
