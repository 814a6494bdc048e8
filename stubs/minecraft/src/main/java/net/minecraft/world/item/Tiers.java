// Stand-in for Minecraft's Tiers: only what icy_punishing calls.
package net.minecraft.world.item;

/**
 * Only the iron tier exists here.
 */
public enum Tiers implements Tier {
    IRON(250, 2.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getAttackDamageBonus() {
        return damage;
    }
}
