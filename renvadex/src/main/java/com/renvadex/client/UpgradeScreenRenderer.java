/*
 * Supplies the upgrade screen background. init probes the mod's resources for a numbered frame
 * sequence; renderBackground draws the current frame stretched over the panel, or draws a gradient
 * when no frames were found; renderAdditional moves to the next frame on each call. init must run
 * before rendering, because it sets the frame count used for wrapping.
 */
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
    /**
     * Advances by one on each renderAdditional call, so playback speed follows the screen's frame
     * rate, not game ticks.
     */
    private int currentFrame = 0;
    private int frameCount = 0;
    private boolean hasAnimation = false;

    @Override
    public void init(AbstractContainerScreen<UpgradeMenu> screen) {
        // 加载动画帧
        frameCount = loadAnimationFrames();
        hasAnimation = frameCount > 0;
    }

    private int loadAnimationFrames() {
        int count = 0;
        // 尝试加载最多 1024 帧
        int maxFrames = 1024;

        // 检查资源包中是否存在这些帧
        ResourceLocation testFrame = ResourceLocation.fromNamespaceAndPath("icy_punishing",
            "textures/gui/upgrade_frame_000.png");
        // Frame 000 must exist before any animation is used; later frames are probed in order and
        // counting stops at the first gap, so with 000 to 011 present and 012 missing the count is
        // 12 even if 020 exists.
        if (Minecraft.getInstance().getResourceManager().getResource(testFrame).isPresent()) {
            // 逐帧探测，直到第一张缺失的帧
            count = 1;
            // At most 1024 frames are probed; %03d prints four digits once the index passes 999.
            for (int i = 1; i < maxFrames; i++) {
                ResourceLocation frame = ResourceLocation.fromNamespaceAndPath("icy_punishing",
                    String.format("textures/gui/upgrade_frame_%03d.png", i));
                if (Minecraft.getInstance().getResourceManager().getResource(frame).isEmpty()) {
                    break;
                }
                count = i + 1;
            }
        }

        // Paths are rebuilt with the same format, so index i names frame i.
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
    public void renderBackground(GuiGraphics guiGraphics, int x, int y, int imageWidth, int imageHeight, float partialTick) {
        if (hasAnimation && animationFrames != null && animationFrames.length > 0) {
            // 使用动画帧作为背景
            guiGraphics.blit(animationFrames[currentFrame], x, y, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        } else {
            // 回退：使用默认渐变背景
            guiGraphics.fillGradient(x, y, x + imageWidth, y + imageHeight,
                0xCC0A0F14, 0xE0141A21);
        }

        // Render background for crafting area
        guiGraphics.fill(x + 54, y + 80, x + 122, y + 134, 0x80000000);
    }

    @Override
    public void renderAdditional(GuiGraphics guiGraphics, AbstractContainerScreen<UpgradeMenu> screen,
                                  float partialTick, int mouseX, int mouseY) {
        // 更新动画帧
        if (hasAnimation) {
            // Wraps through the frames: with 12 frames, frame 11 is followed by frame 0.
            currentFrame = (currentFrame + 1) % frameCount;
        }
    }
}
