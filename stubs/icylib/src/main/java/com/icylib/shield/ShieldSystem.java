// Replacement for icylib's ShieldSystem, written from icy_punishing's calls.
package com.icylib.shield;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// A shield pool per player that absorbs incoming damage before health does.
public final class ShieldSystem {
    private static final Map<UUID, Float> SHIELDS = new HashMap<>();

    private ShieldSystem() {
    }

    public static void setShield(Player player, float amount) {
        if (amount > 0) {
            SHIELDS.put(player.getUUID(), amount);
        } else {
            SHIELDS.remove(player.getUUID());
        }
    }

    public static void clearShield(Player player) {
        SHIELDS.remove(player.getUUID());
    }

    public static float getShield(Player player) {
        return SHIELDS.getOrDefault(player.getUUID(), 0f);
    }

    // Listener on NeoForge.EVENT_BUS at the lowest priority, so it sees the final amount.
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof Player player)) {
            return;
        }
        float shield = getShield(player);
        if (shield <= 0) {
            return;
        }
        float amount = event.getAmount();
        float absorbed = Math.min(shield, amount);
        setShield(player, shield - absorbed);
        if (absorbed >= amount) {
            event.setAmount(0);
            event.setCanceled(true);
        } else {
            event.setAmount(amount - absorbed);
        }
    }
}
