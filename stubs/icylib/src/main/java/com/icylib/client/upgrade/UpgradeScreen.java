// Replacement for icylib's UpgradeScreen, written from icy_punishing's calls.
package com.icylib.client.upgrade;

import com.icylib.menu.UpgradeMenu;
import com.icylib.upgrade.AwarenessUpgradeManager;
import com.icylib.upgrade.ISkillWeapon;
import com.icylib.upgrade.IUpgradeableItem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

// The client screen of an UpgradeMenu: the installed IUpgradeScreenRenderer draws the background
// and its extra layer; the screen itself writes the item's stage, level and skill lines.
public class UpgradeScreen extends AbstractContainerScreen<UpgradeMenu> {
    private boolean rendererInitialised;

    public UpgradeScreen(UpgradeMenu menu, Component title) {
        super(menu, title);
    }

    @Override
    protected void init() {
        super.init();
        IUpgradeScreenRenderer renderer = UpgradeScreenRendererManager.getRenderer();
        if (renderer != null && !rendererInitialised) {
            rendererInitialised = true;
            renderer.init(this);
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        IUpgradeScreenRenderer renderer = UpgradeScreenRendererManager.getRenderer();
        if (renderer != null) {
            renderer.renderBackground(guiGraphics, leftPos, topPos, imageWidth, imageHeight, partialTick);
        } else {
            guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF202020);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        if (font != null) {
            renderInfo(guiGraphics);
        }
        IUpgradeScreenRenderer renderer = UpgradeScreenRendererManager.getRenderer();
        if (renderer != null) {
            renderer.renderAdditional(guiGraphics, this, partialTick, mouseX, mouseY);
        }
    }

    private void renderInfo(GuiGraphics g) {
        ItemStack stack = menu.getTarget();
        int x = leftPos + 8;
        int y = topPos + 6;
        g.drawString(font, title, x, y, 0xFFFFFFFF, false);
        IUpgradeableItem item = menu.upgradeable();
        if (item == null) {
            return;
        }
        var stats = item.getUpgradeStats(stack).orElse(null);
        if (stats != null) {
            y += 12;
            g.drawString(font, "Stage " + stats.stage + "/" + AwarenessUpgradeManager.getMaxStage(stats.rank)
                    + "  Level " + stats.level + "/" + AwarenessUpgradeManager.getMaxLevel(stats.stage, stats.rank)
                    + "  Exp " + stats.exp, x, y, 0xFFC0C0C0, false);
        }
        ISkillWeapon weapon = menu.skillWeapon();
        if (weapon != null) {
            y += 12;
            g.drawString(font, "Ascension " + weapon.getAscension(stack) + "/" + weapon.maxAscension(),
                    x, y, 0xFFC0C0C0, false);
            for (int i = 0; i < ISkillWeapon.SKILL_SLOTS; i++) {
                int level = weapon.getSkillLevel(stack, i);
                y += 10;
                g.drawString(font, weapon.skillName(i) + " Lv." + level, x, y, 0xFFE0E0E0, false);
            }
        }
    }
}
