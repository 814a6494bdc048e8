// Stand-in for NeoForge's DamageContainer: the source and the damage as events change it.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

/**
 * Unlike NeoForge's container, this stub tracks no reductions, blocking or invulnerability ticks.
 */
public class DamageContainer {
    private final DamageSource source;
    private final float originalDamage;
    private float newDamage;

    public DamageContainer(DamageSource source, float originalDamage) {
        this.source = source;
        this.originalDamage = originalDamage;
        this.newDamage = originalDamage;
    }

    public DamageSource getSource() { return source; }

    public float getOriginalDamage() { return originalDamage; }

    public float getNewDamage() { return newDamage; }

    public void setNewDamage(float damage) { this.newDamage = damage; }
}
