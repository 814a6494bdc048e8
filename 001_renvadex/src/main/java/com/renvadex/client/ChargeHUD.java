package com.renvadex.client;

import com.renvadex.event.AwarenessEffectHandler;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Charge HUD Renderer
 * Displays charge count for Feriet and Guiney awareness effects
 */
@EventBusSubscriber(modid = "icy_punishing", value = Dist.CLIENT)
public class ChargeHUD {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (player == null) {
            return;
        }

        Integer ferietCharges = AwarenessEffectHandler.ferietChargeCount.get(player);
        Integer guineyCharges = AwarenessEffectHandler.guineyChargeCount.get(player);

        int yOffset = 0;

        // Render Feriet charges
        if (ferietCharges != null && ferietCharges > 0) {
            renderChargeBar(event, "费列特", ferietCharges, 5, yOffset);
            yOffset += 20;
        }

        // Render Guiney charges
        if (guineyCharges != null && guineyCharges > 0) {
            renderChargeBar(event, "桂尼", guineyCharges, 5, yOffset);
        }
    }

    private static void renderChargeBar(RenderGuiEvent.Pre event, String name, int charges, int maxCharges, int yOffset) {
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphics guiGraphics = event.getGuiGraphics();
        Window window = minecraft.getWindow();
        Font font = minecraft.font;

        int screenWidth = window.getGuiScaledWidth();
        int y = 50 + yOffset;

        String text = name + ": " + charges + "/" + maxCharges;
        int textWidth = font.width(text);

        // Calculate position (right aligned)
        int x = screenWidth - textWidth - 10;

        // Draw background
        RenderSystem.enableBlend();
        guiGraphics.fill(x - 2, y - 2, x + textWidth + 2, y + font.lineHeight + 2, 0x80000000);

        // Draw text
        guiGraphics.drawString(font, text, x, y, 0xFFD700, false);

        // Draw charge bar
        int barWidth = 60;
        int barHeight = 4;
        int barX = screenWidth - barWidth - 10;
        int barY = y + font.lineHeight + 4;

        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0x80000000);

        float percent = (float) charges / maxCharges;
        guiGraphics.fill(barX, barY, barX + (int)(barWidth * percent), barY + barHeight, 0xFFFFD700);

        RenderSystem.disableBlend();
    }
}
