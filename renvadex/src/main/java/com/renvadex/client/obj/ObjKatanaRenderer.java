/*
 * Draws an OBJ weapon model for an item stack by writing its faces straight into a vertex buffer.
 * renderByItem fetches the cached ObjModel and sets the pose by display context. GUI icons are
 * centered on the model's bounding-box center, scaled and tilted, while other contexts are shifted
 * to the block-space center and can also be dropped by the vertical center. renderLayer then emits
 * every face as a quad through writeVertex. The bounding-box center is measured once per instance
 * and reused by later calls.
 */
package com.renvadex.client.obj;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders an OBJ-based weapon model for item display contexts, drawing the
 * OBJ faces directly.
 */
public class ObjKatanaRenderer extends BlockEntityWithoutLevelRenderer {

    private final ResourceLocation modelLoc;
    private final ResourceLocation textureLoc;

    /**
     * Whether non-GUI contexts also shift the model so its vertical bbox center
     * sits at the anchor.
     */
    private final boolean holdCenter;

    /** World-bbox center of the model (excluding {@code item_blade}), for GUI centering. */
    private float guiCx, guiCy, guiCz;
    /**
     * Set by computeGuiCenter after the first measurement; the model comes from ObjModel's cache,
     * so its geometry does not change between calls.
     */
    private boolean guiCenterReady;

    public ObjKatanaRenderer(ResourceLocation modelLoc, ResourceLocation textureLoc) {
        this(modelLoc, textureLoc, false);
    }

    public ObjKatanaRenderer(ResourceLocation modelLoc, ResourceLocation textureLoc, boolean holdCenter) {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels());
        this.modelLoc = modelLoc;
        this.textureLoc = textureLoc;
        this.holdCenter = holdCenter;
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext ctx,
                             PoseStack pose, MultiBufferSource buf,
                             int light, int overlay) {
        ObjModel model = ObjModel.get(modelLoc);
        pose.pushPose();
        if (ctx == ItemDisplayContext.GUI) {
            // GUI is a centered icon: place the model's world-bbox center at
            // origin, then scale & rotate.
            computeGuiCenter(model);
            pose.translate(0.5f, 0.5f, 0.5f);
            pose.scale(0.55f, 0.55f, 0.55f);
            pose.mulPose(Axis.ZP.rotationDegrees(-45f));
            // Read bottom-up as applied to vertices: the bbox center moves to the origin, is
            // tilted -45° around Z, scaled by 0.55 and moved to (0.5, 0.5, 0.5), so a vertex at
            // the center lands exactly at (0.5, 0.5, 0.5).
            pose.translate(-guiCx, -guiCy, -guiCz);
        } else {
            // Other contexts: move the model origin to the block-space center.
            pose.translate(0.5f, 0.51f, 0.5f);
            if (holdCenter) {
                computeGuiCenter(model);
                // With guiCy = 0.8 the model drops 0.8, so its vertical center sits at y = 0.51; X
                // and Z stay on the model origin.
                pose.translate(0.0f, -guiCy, 0.0f);
            }
        }
        // entityCutoutNoCull draws both sides of each face and discards transparent texels, so
        // thin blade geometry stays visible from behind.
        renderLayer(model, pose, buf, RenderType.entityCutoutNoCull(textureLoc), light, overlay);
        pose.popPose();
        // Flush the buffered geometry right away.
        if (buf instanceof MultiBufferSource.BufferSource bs) bs.endBatch();
    }

    private void renderLayer(ObjModel model, PoseStack pose, MultiBufferSource buf, RenderType rt,
                             int light, int overlay) {
        VertexConsumer vc = buf.getBuffer(rt);
        for (var entry : model.groups.entrySet()) {
            String group = entry.getKey();
            if ("item_blade".equalsIgnoreCase(group)) continue;  // not drawn
            // {@code blade_luminous} groups are drawn at full brightness; other
            // groups keep the caller's packed light.
            int useLight = "blade_luminous".equalsIgnoreCase(group) ? LightTexture.FULL_BRIGHT : light;
            for (ObjModel.Face f : entry.getValue()) {
                int n = f.count;
                // Entity render types take quads, and ObjModel keeps faces at 3 or 4 vertices, so
                // any count other than 4 takes the triangle path.
                if (n == 4) {
                    // quad: vertices 0,1,2,3
                    writeVertex(vc, pose, f, 0, useLight, overlay);
                    writeVertex(vc, pose, f, 1, useLight, overlay);
                    writeVertex(vc, pose, f, 2, useLight, overlay);
                    writeVertex(vc, pose, f, 3, useLight, overlay);
                } else {
                    // triangle: emit a degenerate 4th vertex
                    writeVertex(vc, pose, f, 0, useLight, overlay);
                    writeVertex(vc, pose, f, 1, useLight, overlay);
                    writeVertex(vc, pose, f, 2, useLight, overlay);
                    // Repeating vertex 2 gives a quad whose last edge has zero length, so it
                    // covers the same area as the triangle.
                    writeVertex(vc, pose, f, 2, useLight, overlay);
                }
            }
        }
    }

    private void computeGuiCenter(ObjModel model) {
        // This is measured once per instance. If every group is item_blade, the bounds stay at
        // ±Float.MAX_VALUE and each center works out to 0.
        if (guiCenterReady) return;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (var entry : model.groups.entrySet()) {
            if ("item_blade".equalsIgnoreCase(entry.getKey())) continue;
            for (ObjModel.Face f : entry.getValue()) {
                for (int i = 0; i < f.count; i++) {
                    minX = Math.min(minX, f.pos[i][0]); maxX = Math.max(maxX, f.pos[i][0]);
                    minY = Math.min(minY, f.pos[i][1]); maxY = Math.max(maxY, f.pos[i][1]);
                    minZ = Math.min(minZ, f.pos[i][2]); maxZ = Math.max(maxZ, f.pos[i][2]);
                }
            }
        }
        guiCx = (minX + maxX) * 0.5f; guiCy = (minY + maxY) * 0.5f; guiCz = (minZ + maxZ) * 0.5f;
        guiCenterReady = true;
    }

    private static void writeVertex(VertexConsumer vc, PoseStack pose,
                                    ObjModel.Face f, int i, int light, int overlay) {
        float x = f.pos[i][0], y = f.pos[i][1], z = f.pos[i][2];
        float u = f.uv[i][0],  v = f.uv[i][1];
        float nx = f.normal[i][0], ny = f.normal[i][1], nz = f.normal[i][2];
        vc.addVertex(pose.last(), x, y, z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(pose.last(), nx, ny, nz);
    }
}
