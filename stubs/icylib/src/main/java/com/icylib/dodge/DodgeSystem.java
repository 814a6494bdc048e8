// Replacement for icylib's DodgeSystem, written from icy_punishing's calls.
package com.icylib.dodge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// Perfect dodge: for windowTicks of game time after activate, hits on the player are cancelled;
// the first dodged hit runs the callback (once per activation).
public final class DodgeSystem {
    private static final Map<UUID, Window> WINDOWS = new HashMap<>();

    private DodgeSystem() {
    }

    public static void activate(ServerPlayer player, long windowTicks, BiConsumer<ServerPlayer, DamageSource> onDodge) {
        WINDOWS.put(player.getUUID(), new Window(player.level().getGameTime() + windowTicks, onDodge));
    }

    // Listener on NeoForge.EVENT_BUS (added by the icylib mod class).
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        Window w = WINDOWS.get(player.getUUID());
        if (w == null) {
            return;
        }
        if (player.level().getGameTime() > w.endTime) {
            WINDOWS.remove(player.getUUID());
            return;
        }
        event.setCanceled(true);
        if (!w.triggered) {
            w.triggered = true;
            w.callback.accept(player, event.getSource());
        }
    }

    private static final class Window {
        final long endTime;
        final BiConsumer<ServerPlayer, DamageSource> callback;
        boolean triggered;

        Window(long endTime, BiConsumer<ServerPlayer, DamageSource> callback) {
            this.endTime = endTime;
            this.callback = callback;
        }
    }
}
