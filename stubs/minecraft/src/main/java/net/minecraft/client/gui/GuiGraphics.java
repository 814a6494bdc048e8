// Stand-in for Minecraft's GuiGraphics: records every string, fill and sprite drawn, with pose-transformed coordinates.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * Unlike Minecraft's GuiGraphics, no call here puts anything on screen; each call only appends to
 * ops.
 */
public class GuiGraphics {
    /**
     * One draw: kind is "string", "fill", "gradient", "outline", "blit" or "sprite"; (x1, y1)-(x2, y2) is the
     * area covered; color is ARGB (for "gradient" the top colour, color2 the bottom); text for strings;
     * texture for blits and sprites.
     */
    public record Op(String kind, int x1, int y1, int x2, int y2, int color, int color2, String text,
                     ResourceLocation texture) {
    }

    public final List<Op> ops = new ArrayList<>();
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int guiWidth, int guiHeight) {
        this.width = guiWidth;
        this.height = guiHeight;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        int w = font.width(text);
        record("string", x, y, x + w, y + font.lineHeight, color, dropShadow ? 1 : 0, text, null);
        return x + w + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, color,
                null, null);
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("gradient", x1, y1, x2, y2, colorFrom, colorTo, null, null);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        record("outline", x, y, x + width, y + height, color, color, null, null);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
        // u, v, textureWidth and textureHeight are ignored and the colour is fixed white;
        // Minecraft uses them to pick the texture region drawn.
        record("blit", x, y, x + width, y + height, 0xFFFFFFFF, 0xFFFFFFFF, null, texture);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("sprite", x, y, x + width, y + height, 0xFFFFFFFF, 0xFFFFFFFF, null, sprite);
    }

    /** The texts drawn, in order (for tests). */
    public List<String> strings() {
        return ops.stream().filter(o -> o.kind.equals("string")).map(Op::text).toList();
    }

    private void record(String kind, int x1, int y1, int x2, int y2, int color, int color2, String text,
                        ResourceLocation texture) {
        // Only two corners pass through the pose, so a rotated pose gives the box between them,
        // not the turned quad Minecraft draws.
        Vector3f a = pose.last().pose().transformPosition(x1, y1, 0, new Vector3f());
        Vector3f b = pose.last().pose().transformPosition(x2, y2, 0, new Vector3f());
        ops.add(new Op(kind, Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y), color, color2,
                text, texture));
    }
}
