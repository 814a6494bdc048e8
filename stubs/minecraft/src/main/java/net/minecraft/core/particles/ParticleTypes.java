// Stand-in for Minecraft's ParticleTypes: the particles icy_punishing and the stand-ins use.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
    public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType("sweep_attack");

    private ParticleTypes() {
    }
}
