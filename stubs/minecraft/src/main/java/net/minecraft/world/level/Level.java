// Stand-in for Minecraft's Level: the entities in it, game time, side, random, and recorded sounds,
// particles, explosions and entity events for tests to read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Sounds, particles, explosions and entity events are recorded in lists, not produced.
 */
public class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources();

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SentParticle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }

    public RandomSource getRandom() { return random; }

    public long getGameTime() { return gameTime; }

    /**
     * Game time moves only through this setter, and nothing advances it per tick.
     */
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public MinecraftServer getServer() { return null; }

    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    public DamageSources damageSources() { return damageSources; }

    // ---- entities

    public boolean addFreshEntity(Entity entity) {
        // Duplicates are found by list equality, not by UUID as the game's server level does.
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    // The entities present (not removed), in the order they were added.
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved()) out.add(e);
        }
        return out;
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) {
            if (e.getId() == id && !e.isRemoved()) return e;
        }
        return null;
    }

    public List<? extends Player> players() {
        return getEntitiesOfClass(Player.class, null, e -> true);
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Player p : players()) {
            if (p.getUUID().equals(uuid)) return p;
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, e -> true);
    }

    // Entities of the class whose bounding box meets the area (any area when null).
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            // A null area matches every entity, while the game needs a box.
            if (!e.isRemoved() && type.isInstance(e) && (area == null || e.getBoundingBox().intersects(area))) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    public List<Entity> getEntities(Entity except, AABB area) {
        return getEntities(except, area, e -> true);
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, area, e -> e != except && filter.test(e));
    }

    // ---- effects recorded

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        // This records on either side, while in the game it shows nothing on a server level.
        particles.add(new SentParticle(particle, x, y, z, 1, xd, yd, zd, 0.0));
    }

    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Unlike the game, nothing is damaged or broken; the explosion is only recorded.
        explosions.add(new Explosion(source, x, y, z, radius, interaction));
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        entityEvents.add(new EntityEvent(entity, event));
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }

    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }

    public record SentParticle(ParticleOptions particle, double x, double y, double z, int count, double xd, double yd,
            double zd, double speed) {
    }

    public record Explosion(Entity source, double x, double y, double z, float radius,
            ExplosionInteraction interaction) {
    }

    public record EntityEvent(Entity entity, byte event) {
    }
}
