/*
 * Scales damage by the distance between attacker and target for entities that meet the effect's
 * piece count. apply records the effect under the wearer's UUID in a static map shared by all
 * instances, and remove takes it out again; one damage listener, registered on the event bus by
 * the first constructor call, reads that map on every LivingDamageEvent.Pre. Boost effects on the
 * attacker raise damage and the other effects, on the target, lower it, each only when its
 * distance test passes.
 */
package com.renvadex.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class ProximityEffect extends SetEffect {
    private final double range;
    private final boolean isMelee;
    private final boolean isDamageBoost;
    private final double percentage;
    /**
     * Keyed by entity UUID; the HashSet keeps one entry per effect instance, so calling apply
     * every tick adds no duplicates.
     */
    private static final Map<UUID, Set<ProximityEffect>> ACTIVE_EFFECTS = new HashMap<>();
    /**
     * Static flag so only the first constructed effect registers the listener; all later instances
     * share it.
     */
    private static boolean registered = false;

    public ProximityEffect(ResourceLocation id, int requiredCount, double range, boolean isMelee, boolean isDamageBoost, double percentage) {
        super(id, requiredCount);
        this.range = range;
        this.isMelee = isMelee;
        this.isDamageBoost = isDamageBoost;
        this.percentage = percentage;

        if (!registered) {
            NeoForge.EVENT_BUS.register(new ProximityEventListener());
            registered = true;
        }
    }

    @Override
    public void apply(LivingEntity entity, int equippedCount) {
        if (equippedCount >= getRequiredCount()) {
            ACTIVE_EFFECTS.computeIfAbsent(entity.getUUID(), k -> new HashSet<>()).add(this);
        }
    }

    @Override
    public void remove(LivingEntity entity) {
        // Returning null from computeIfPresent drops the map entry once the last effect is gone,
        // so the listener then sees null for that entity.
        ACTIVE_EFFECTS.computeIfPresent(entity.getUUID(), (k, effects) -> {
            effects.remove(this);
            return effects.isEmpty() ? null : effects;
        });
    }

    public double getRange() {
        return range;
    }

    public boolean isMelee() {
        return isMelee;
    }

    public boolean isDamageBoost() {
        return isDamageBoost;
    }

    public double getPercentage() {
        return percentage;
    }

    private static class ProximityEventListener {
        @SubscribeEvent
        public void onDamage(LivingDamageEvent.Pre event) {
            LivingEntity target = event.getEntity();
            // Damage with no living source entity, such as environmental damage, is left
            // unchanged.
            LivingEntity attacker = (event.getSource().getEntity() instanceof LivingEntity) ? (LivingEntity) event.getSource().getEntity() : null;
            
            if (attacker != null) {
                // Melee effects apply within range, ranged effects apply beyond it
                Set<ProximityEffect> attackerEffects = ACTIVE_EFFECTS.get(attacker.getUUID());
                if (attackerEffects != null) {
                    for (ProximityEffect attackerEffect : attackerEffects) {
                        // Only boost effects count on the attacker side; each one multiplies the
                        // current damage, so several stack multiplicatively. Example: 10 damage
                        // with a 20% boost in range becomes 12.
                        if (attackerEffect.isDamageBoost()) {
                            double distance = attacker.distanceTo(target);
                            boolean inRange = attackerEffect.isMelee() ? (distance <= attackerEffect.getRange()) : (distance > attackerEffect.getRange());
                            if (inRange) {
                                float damage = event.getContainer().getNewDamage();
                                event.getContainer().setNewDamage((float) (damage * (1.0 + attackerEffect.getPercentage() / 100.0)));
                            }
                        }
                    }
                }

                // Runs after the attacker boosts, so reductions act on the already boosted value.
                // Example: 12 damage with a 25% reduction becomes 9; a percentage of 100 brings it
                // to 0.
                Set<ProximityEffect> targetEffects = ACTIVE_EFFECTS.get(target.getUUID());
                if (targetEffects != null) {
                    for (ProximityEffect targetEffect : targetEffects) {
                        if (!targetEffect.isDamageBoost()) {
                            double distance = target.distanceTo(attacker);
                            boolean inRange = targetEffect.isMelee() ? (distance <= targetEffect.getRange()) : (distance > targetEffect.getRange());
                            if (inRange) {
                                float damage = event.getContainer().getNewDamage();
                                event.getContainer().setNewDamage((float) (damage * (1.0 - targetEffect.getPercentage() / 100.0)));
                            }
                        }
                    }
                }
            }
        }
    }
}
