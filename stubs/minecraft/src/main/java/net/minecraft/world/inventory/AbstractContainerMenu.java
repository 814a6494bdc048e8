// Stand-in for Minecraft's AbstractContainerMenu: the menu base a container screen shows.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public abstract boolean stillValid(Player player);

    // Pushes slot changes to the client; nothing to send in the single-JVM stand-in.
    public void broadcastChanges() {
    }
}
