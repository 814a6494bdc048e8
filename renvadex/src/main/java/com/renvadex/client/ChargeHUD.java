/*
 * Before the vanilla HUD is drawn each client frame, draws a gold label and a thin progress bar
 * near the top-right corner for each of the local player's Feriet and Guiney charge counts. It
 * reads those counts from static maps in AwarenessEffectHandler, keyed by the server's player with
 * the local player's UUID, and draws nothing for absent or zero counts.
 */
package com.renvadex.client;

import com.renvadex.RenvaDex;
import com.renvadex.event.AwarenessEffectHandler;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = RenvaDex.MODID, value = Dist.CLIENT)
public class ChargeHUD {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // No local player exists on the title screen or while a world loads, so nothing is drawn.
        if (player == null) return;

        // The counts are stored under the server's player object: in single-player, the integrated
        // server's player with the local player's UUID. Without that player nothing is drawn.
        Player owner = mc.getSingleplayerServer() == null ? null
                : mc.getSingleplayerServer().getPlayerList().getPlayer(player.getUUID());
        if (owner == null) return;

        Integer ferietCharges = AwarenessEffectHandler.ferietChargeCount.get(owner);
        Integer guineyCharges = AwarenessEffectHandler.guineyChargeCount.get(owner);

        int yOffset = 0;

        if (ferietCharges != null && ferietCharges > 0) {
            renderChargeBar(event, Component.translatable("hud.icy_punishing.charge.feriet").getString(), ferietCharges, 5, yOffset);
            // Shifts the Guiney bar 20 pixels down so it sits under Feriet when both are shown;
            // when only Guiney is shown, it takes the top slot.
            yOffset += 20;
        }

        if (guineyCharges != null && guineyCharges > 0) {
            renderChargeBar(event, Component.translatable("hud.icy_punishing.charge.guiney").getString(), guineyCharges, 5, yOffset);
        }
    }

    private static void renderChargeBar(RenderGuiEvent.Pre event, String name, int charges, int maxCharges, int yOffset) {
        Minecraft mc = Minecraft.getInstance();
        GuiGraphics g = event.getGuiGraphics();
        com.mojang.blaze3d.platform.Window window = mc.getWindow();
        net.minecraft.client.gui.Font font = mc.font;

        int screenWidth = window.getGuiScaledWidth();

        String text = name + ": " + charges + "/" + maxCharges;
        int textWidth = font.width(text);

        // Right-aligns the label with a 10-pixel margin: on a 400-wide scaled screen with text 70
        // wide, x = 400 - 70 - 10 = 320.
        int x = screenWidth - textWidth - 10;
        int y = 50 + yOffset;

        // Blending is turned on for the translucent backgrounds and turned off again at the end,
        // so later HUD drawing is unaffected.
        RenderSystem.enableBlend();

        g.fill(x - 2, y - 2, x + textWidth + 2, y + font.lineHeight + 2, 0x80000000);
        g.drawString(font, text, x, y, 0xFFD700, false);

        int barWidth = 60;
        int barHeight = 4;
        int barX = screenWidth - barWidth - 10;
        int barY = y + font.lineHeight + 4;

        g.fill(barX, barY, barX + barWidth, barY + barHeight, 0x80000000);
        // Fills the bar in proportion to the charges: 3 of 5 gives 0.6, so 36 of the 60 pixels are
        // filled.
        float percent = (float) charges / maxCharges;
        // fill() takes ARGB, so the bar colour needs an opaque alpha byte
        g.fill(barX, barY, barX + (int)(barWidth * percent), barY + barHeight, 0xFFFFD700);

        RenderSystem.disableBlend();
    }
}
