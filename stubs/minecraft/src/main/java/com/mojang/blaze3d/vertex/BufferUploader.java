// Stand-in for Minecraft's BufferUploader: drawWithShader records the mesh with the render state of the moment.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class BufferUploader {
    public record Draw(MeshData mesh, ShaderInstance shader, ResourceLocation texture, boolean blend,
                       GlStateManager.SourceFactor srcFactor, GlStateManager.DestFactor dstFactor,
                       boolean depthMask, boolean cull) {
    }

    /** Every draw made, in order; tests read and clear it. */
    public static final List<Draw> DRAWS = new ArrayList<>();

    public static void drawWithShader(MeshData mesh) {
        DRAWS.add(new Draw(mesh, RenderSystem.shader, RenderSystem.shaderTextures.get(0), RenderSystem.blend,
                RenderSystem.srcFactor, RenderSystem.dstFactor, RenderSystem.depthMask, RenderSystem.cull));
    }
}
