// Stand-in for Minecraft's MobCategory: only what icy_punishing calls.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
