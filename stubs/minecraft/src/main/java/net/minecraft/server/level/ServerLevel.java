// Stand-in for Minecraft's ServerLevel: the server side level the host ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> players() {
        return getEntitiesOfClass(ServerPlayer.class, null, e -> true);
    }

    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) {
            if (e.getUUID().equals(uuid) && !e.isRemoved()) return e;
        }
        return null;
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double xd, double yd,
            double zd, double speed) {
        particles.add(new SentParticle(particle, x, y, z, count, xd, yd, zd, speed));
        return count;
    }

    // One game tick: game time +1, then each entity's tick between EntityTickEvent.Pre (cancel
    // skips it) and EntityTickEvent.Post; players post PlayerTickEvent in their own tick.
    // Removed entities leave the level.
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) {
                continue;
            }
            if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) {
                continue;
            }
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        entities.removeIf(Entity::isRemoved);
    }
}
