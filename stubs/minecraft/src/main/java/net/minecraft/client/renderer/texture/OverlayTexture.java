// Stand-in for Minecraft's OverlayTexture: the "no overlay" constant icy_punishing passes.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** u = 0 (no white flash), v = 10 (no red hurt tint), packed u | v << 16. */
    public static final int NO_OVERLAY = 10 << 16;
}
