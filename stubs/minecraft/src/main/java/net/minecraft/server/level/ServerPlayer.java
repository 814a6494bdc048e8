// Stand-in for Minecraft's ServerPlayer: the server side player.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
    }

    // An offline player's UUID, made from the name as the game does.
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public MinecraftServer getServer() { return server; }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    // Takes over what survives a respawn: the copyOnDeath attachments, or everything (inventory,
    // experience, all attachments) when keepEverything.
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        copyAttachmentsFrom(old, keepEverything);
        if (keepEverything) {
            for (int i = 0; i < getInventory().getContainerSize(); i++) {
                getInventory().setItem(i, old.getInventory().getItem(i));
            }
            experienceLevel = old.experienceLevel;
            totalExperience = old.totalExperience;
            experienceProgress = old.experienceProgress;
            setHealth(old.getHealth());
        }
    }
}
