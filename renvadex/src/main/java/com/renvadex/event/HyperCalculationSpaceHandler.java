package com.renvadex.event;

import com.renvadex.registry.ModEffects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class HyperCalculationSpaceHandler {

    private static final double RANGE = 16.0D; // 16 blocks radius
    private static final Map<UUID, Integer> playerTickTimers = new HashMap<>();

    @SubscribeEvent
    public void onLivingTick(EntityTickEvent.Pre event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) return;

        // Don't slow down the player
        if (!(entity instanceof Player) && !entity.level().isClientSide) {
            // Find if there is a player with the effect nearby
            Player nearbyPlayer = getNearbyPlayerWithEffect(entity);
            
            if (nearbyPlayer != null) {
                UUID playerId = nearbyPlayer.getUUID();
                int timer = playerTickTimers.getOrDefault(playerId, 0);
                
                // To slow down to 1/10th speed, we only allow the tick to proceed 1 out of every 10 ticks.
                if (timer % 10 != 0) {
                    event.setCanceled(true); // Freeze the entity
                }
            }
        }
        
        // Advance the player's timer on the server while the effect lasts, drop it once the effect is gone
        if (entity instanceof Player player && !player.level().isClientSide) {
            if (player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE)) {
                playerTickTimers.put(player.getUUID(), playerTickTimers.getOrDefault(player.getUUID(), 0) + 1);
            } else {
                playerTickTimers.remove(player.getUUID());
            }
        }
    }

    private static Player getNearbyPlayerWithEffect(LivingEntity entity) {
        for (Player player : entity.level().players()) {
            if (player.hasEffect(ModEffects.HYPER_CALCULATION_SPACE)) {
                double distance = player.distanceTo(entity);
                if (distance <= RANGE) {
                    return player;
                }
            }
        }
        return null;
    }
}
