/*
 * On each client tick it works out whether the attack key is held with an ObjKatanaItem in the
 * main hand, combat mode is on in ClientSkillCache, a world is loaded and no screen is open. It
 * sends ServerboundKatanaHoldPayload only when that result changes. Each attack input with a katana
 * sends ServerboundKatanaSwingPayload.
 */
package com.renvadex.client;

import com.renvadex.item.ObjKatanaItem;
import com.renvadex.network.ServerboundKatanaHoldPayload;
import com.renvadex.network.ServerboundKatanaSwingPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-side handler that tracks whether the attack key is held with a katana
 * in the main hand while in combat mode, and sends each change to the server.
 */
@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class KatanaHoldHandler {
    /**
     * This is the last value sent. Because it starts as false, nothing is sent until the first
     * press.
     */
    private static boolean wasDown = false;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // A missing player or level, or an open screen, counts as released, so opening a menu
        // during a hold sends false.
        boolean down = player != null && mc.level != null && mc.screen == null
                && mc.options.keyAttack.isDown()
                && player.getMainHandItem().getItem() instanceof ObjKatanaItem
                && ClientSkillCache.combatMode;

        if (down != wasDown) {
            wasDown = down;
            PacketDistributor.sendToServer(new ServerboundKatanaHoldPayload(down));
        }
    }

    /** Each attack input with a katana in the main hand is a swing, sent for the server's sweep. */
    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (event.isAttack() && player != null && player.getMainHandItem().getItem() instanceof ObjKatanaItem) {
            PacketDistributor.sendToServer(new ServerboundKatanaSwingPayload());
        }
    }
}
