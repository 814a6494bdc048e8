// Stand-in for NeoForge's CriticalHitEvent: posted during a player's attack to decide the critical hit.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private final float vanillaDmgMultiplier;
    private final boolean isVanillaCrit;
    private float dmgMultiplier;
    private boolean isCriticalHit;

    public CriticalHitEvent(Player player, Entity target, float dmgMultiplier, boolean isCriticalHit) {
        super(player);
        this.target = target;
        this.vanillaDmgMultiplier = dmgMultiplier;
        this.dmgMultiplier = dmgMultiplier;
        this.isVanillaCrit = isCriticalHit;
        this.isCriticalHit = isCriticalHit;
    }

    public Entity getTarget() { return target; }
    /**
     * There is no setDamageMultiplier here, unlike NeoForge, so the multiplier stays at the value
     * given to the constructor.
     */
    public float getDamageMultiplier() { return dmgMultiplier; }
    public boolean isCriticalHit() { return isCriticalHit; }
    public void setCriticalHit(boolean isCriticalHit) { this.isCriticalHit = isCriticalHit; }
    public boolean isVanillaCritical() { return isVanillaCrit; }
}
