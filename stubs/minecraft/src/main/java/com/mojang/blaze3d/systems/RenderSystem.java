// Stand-in for Minecraft's RenderSystem: no GL, it only keeps the state icy_punishing sets, for draws to record.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static boolean blend;
    public static boolean cull = true;
    public static boolean depthMask = true;
    public static GlStateManager.SourceFactor srcFactor = GlStateManager.SourceFactor.ONE;
    public static GlStateManager.DestFactor dstFactor = GlStateManager.DestFactor.ZERO;
    public static ShaderInstance shader;
    public static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    public static final float[] shaderColor = {1f, 1f, 1f, 1f};

    private RenderSystem() {
    }

    /**
     * Only sets a flag here, where Minecraft's RenderSystem turns on GL blending.
     */
    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void depthMask(boolean flag) {
        depthMask = flag;
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
        srcFactor = src;
        dstFactor = dst;
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    /**
     * Only records the location per unit; Minecraft's version looks the texture up and binds it.
     */
    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures.put(unit, texture);
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }
}
