/*
 * Runs at the start of every client tick and turns key clicks into ServerboundSkillKeyPayload
 * codes sent to the server: 0 for the combat key, 1 for ult, 2 to 9 for hotbar keys 1 to 8, and 10
 * for Shift. Combat and ult clicks are forwarded while the cache says a skill weapon is held and
 * are drained otherwise; hotbar and Shift clicks are taken over only in combat mode, so vanilla
 * never receives them. Shift clicks made outside combat mode are dropped (sneaking reads only
 * whether Shift is down), so they cannot fire a dodge once combat mode starts.
 */
package com.renvadex.client;

import com.renvadex.network.ServerboundSkillKeyPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 技能键位输入：手持技能刀时把 Z/X 转发给服务端；战斗模式下另外接管热键 1~8 与 Shift。
 * 未持技能刀时直接抽干 Z/X 的点击。此处不在本地切换模式，状态由服务端决定。
 */
@EventBusSubscriber(modid = "icy_punishing", value = Dist.CLIENT)
public final class SkillKeyInputHandler {
    private SkillKeyInputHandler() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        // Draining with no player or no weapon discards clicks queued in the meantime, so they
        // don't all fire once a weapon is held.
        if (mc.player == null) {
            drain();
            return;
        }
        if (!ClientSkillCache.holdingSkillWeapon) {
            drain();
            return;
        }

        // Each queued click is sent separately, so two presses within one tick send two packets.
        while (SkillKeyMappings.COMBAT.consumeClick()) {
            PacketDistributor.sendToServer(new ServerboundSkillKeyPayload((byte) 0));
        }
        while (SkillKeyMappings.ULT.consumeClick()) {
            PacketDistributor.sendToServer(new ServerboundSkillKeyPayload((byte) 1));
        }

        if (ClientSkillCache.combatMode) {
            // 战斗模式：热键 1~8 转发为技能键 2~9，其余热键的点击直接丢弃
            KeyMapping[] slots = mc.options.keyHotbarSlots;
            for (int i = 0; i < slots.length && i < 8; i++) {
                while (slots[i].consumeClick()) {
                    PacketDistributor.sendToServer(new ServerboundSkillKeyPayload((byte) (i + 2)));
                }
            }
            // Hotbar keys beyond the eighth are consumed and dropped, so vanilla cannot switch
            // slots with them in combat mode.
            for (int i = 8; i < slots.length; i++) {
                while (slots[i].consumeClick()) {
                    // 丢弃点击，不转给原版
                }
            }
            // Shift 转发为技能键 10，并在本地复位潜行状态
            while (mc.options.keyShift.consumeClick()) {
                PacketDistributor.sendToServer(new ServerboundSkillKeyPayload((byte) 10));
            }
            // Releasing the sneak key on every combat tick, before the movement input reads it,
            // stops the player sneaking while Shift serves as a skill key.
            mc.options.keyShift.setDown(false);
        } else {
            while (mc.options.keyShift.consumeClick()) {}
        }
    }

    private static void drain() {
        while (SkillKeyMappings.COMBAT.consumeClick()) {}
        while (SkillKeyMappings.ULT.consumeClick()) {}
        while (Minecraft.getInstance().options.keyShift.consumeClick()) {}
    }
}
