// Stand-in for Minecraft's ParticleOptions: what a level's particle calls take.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
