package com.renvadex.client;

import com.icylib.client.upgrade.IUpgradeScreenRenderer;
import com.icylib.menu.UpgradeMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UpgradeScreenRenderer implements IUpgradeScreenRenderer {

    private ResourceLocation[] animationFrames;
    private int currentFrame = 0;
    private int frameCount = 0;
    private boolean hasAnimation = false;

    @Override
    public void init(AbstractContainerScreen<UpgradeMenu> screen) {
        // Try to load animation frames
        frameCount = loadAnimationFrames();
        hasAnimation = frameCount > 0;
    }

    private int loadAnimationFrames() {
        int count = 0;
        // Animation frames: gui/upgrade_frame_000.png, gui/upgrade_frame_001.png, etc.
        ResourceLocation testFrame = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                "textures/gui/upgrade_frame_000.png");
        if (Minecraft.getInstance().getResourceManager().getResource(testFrame).isPresent()) {
            // Check how many frames exist
            for (count = 1; count < 1024; count++) {
                ResourceLocation frame = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                        String.format("textures/gui/upgrade_frame_%03d.png", count));
                if (Minecraft.getInstance().getResourceManager().getResource(frame).isEmpty()) {
                    break;
                }
            }
        }

        // Load all frames
        if (count > 0) {
            animationFrames = new ResourceLocation[count];
            for (int i = 0; i < count; i++) {
                animationFrames[i] = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                        String.format("textures/gui/upgrade_frame_%03d.png", i));
            }
        }
        return count;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int x, int y, int width, int height, float partialTick) {
        // Render animated background if available
        if (hasAnimation && animationFrames != null && animationFrames.length > 0) {
            // Display current frame
            guiGraphics.blit(animationFrames[currentFrame], x, y, 0.0F, 0.0F, width, height, width, height);
        }
        else {
            // Use default background
            guiGraphics.fill(x, y, x + width, y + height, 0x80000000);
        }

        // Render background for crafting area
        guiGraphics.fill(x + 54, y + 80, x + 122, y + 134, 0x80000000);
    }

    @Override
    public void renderAdditional(GuiGraphics guiGraphics, AbstractContainerScreen<UpgradeMenu> screen, float partialTick, int mouseX, int mouseY) {
        // Update animation frame
        if (hasAnimation) {
            currentFrame = (currentFrame + 1) % frameCount;
        }
    }
}
