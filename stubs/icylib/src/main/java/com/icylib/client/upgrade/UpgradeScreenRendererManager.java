// Replacement for icylib's UpgradeScreenRendererManager, written from icy_punishing's calls.
package com.icylib.client.upgrade;

import com.icylib.menu.UpgradeMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

// Holds the renderer the upgrade screen uses, and opens/draws that screen on the client.
public final class UpgradeScreenRendererManager {
    private static IUpgradeScreenRenderer renderer;

    private UpgradeScreenRendererManager() {
    }

    public static void setRenderer(IUpgradeScreenRenderer newRenderer) {
        renderer = newRenderer;
    }

    public static IUpgradeScreenRenderer getRenderer() {
        return renderer;
    }

    // Shows the upgrade screen of the menu on the client (setScreen runs its init once).
    public static UpgradeScreen openScreen(UpgradeMenu menu) {
        UpgradeScreen screen = new UpgradeScreen(menu, Component.literal("Upgrade"));
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    // The client side of UpgradeUIHelper.openUpgradeMenu: opens the screen when the menu is the
    // local player's.
    public static void onMenuOpened(UpgradeMenu menu) {
        Minecraft mc = Minecraft.getInstance();
        if (mc != null && mc.player != null && mc.player.getUUID().equals(menu.getPlayer().getUUID())) {
            openScreen(menu);
        }
    }

}
