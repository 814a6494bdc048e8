// Stand-in for Minecraft's Tier: only what icy_punishing calls.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
