// Stand-in for Minecraft's LocalPlayer: the client's own player, in the client level, with the server player's UUID.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** Each tick the movement input reads the sneak key: the player sneaks while it is down. */
    @Override
    public void tick() {
        setShiftKeyDown(Minecraft.getInstance().options.keyShift.isDown());
        super.tick();
    }
}
