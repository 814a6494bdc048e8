// Stand-in for Minecraft's MobEffectCategory: only what icy_punishing's effects need.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
