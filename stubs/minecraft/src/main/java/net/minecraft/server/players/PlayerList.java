// Stand-in for Minecraft's PlayerList: the players on the server, joining, leaving and respawning.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() { return List.copyOf(players); }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) {
            if (p.getUUID().equals(uuid)) return p;
        }
        return null;
    }

    // A player joins: added to the list and its level, then PlayerLoggedInEvent.
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // A player leaves: PlayerLoggedOutEvent, then out of its level and the list.
    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        player.serverLevel().removeEntity(player);
        players.remove(player);
    }

    // Respawn after death: a new ServerPlayer with the same UUID and entity id replaces the old one
    // in the list and the level, carrying over the attachments marked copyOnDeath.
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), old.getUUID(), old.getScoreboardName());
        fresh.restoreFrom(old, keepEverything);
        fresh.setId(old.getId());
        fresh.moveTo(old.getX(), old.getY(), old.getZ());
        old.remove(Entity.RemovalReason.DISCARDED);
        old.serverLevel().removeEntity(old);
        players.set(players.indexOf(old), fresh);
        fresh.serverLevel().addFreshEntity(fresh);
        return fresh;
    }
}
