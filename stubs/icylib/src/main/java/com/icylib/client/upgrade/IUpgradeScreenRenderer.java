// Replacement for icylib's IUpgradeScreenRenderer, written from icy_punishing's calls.
package com.icylib.client.upgrade;

import com.icylib.menu.UpgradeMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

// Custom drawing for the upgrade screen: init once when the screen opens, then each frame the
// background (panel at x, y with the given size) and the additional layer on top.
public interface IUpgradeScreenRenderer {
    void init(AbstractContainerScreen<UpgradeMenu> screen);

    void renderBackground(GuiGraphics guiGraphics, int x, int y, int imageWidth, int imageHeight, float partialTick);

    void renderAdditional(GuiGraphics guiGraphics, AbstractContainerScreen<UpgradeMenu> screen,
            float partialTick, int mouseX, int mouseY);
}
