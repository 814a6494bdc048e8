/*
 * Draws a blade entity's display item as a floating OBJ model placed relative to its owner, using
 * one OBJ renderer shared by every instance. On first render, ensureRenderer builds that renderer
 * and measures the model's bounding box to find its longest axis. render then, on the client,
 * moves the pose from the entity's interpolated position to a point behind, beside and above the
 * owner and turns it with the owner's body yaw. It then orients, sways and scales the model and
 * passes the stack to ObjKatanaRenderer.renderByItem with the FIXED context at full brightness.
 */
package com.renvadex.client.entity;

import com.renvadex.client.obj.ObjKatanaRenderer;
import com.renvadex.client.obj.ObjModel;
import com.renvadex.entity.TianlangBladeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Owned weapon display renderer. It draws the OBJ blade model floating behind
 * the owner, using {@link ObjKatanaRenderer} for the geometry.
 */
public class TianlangBladeRenderer extends EntityRenderer<TianlangBladeEntity> {
    private static final float SCALE = 0.45f;
    private static final ResourceLocation MODEL   = ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/tianlang_blade.obj");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/tianlang_blade.png");

    /**
     * These are static, so every instance shares them and the OBJ model is parsed only when a
     * blade is first drawn; longAxis stays 1 until that measurement runs.
     */
    private static ObjKatanaRenderer renderer;
    private static int longAxis = 1;

    public TianlangBladeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.shadowRadius = 0;
    }

    @Override
    public void render(TianlangBladeEntity entity, float entityYaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffer, int packedLight) {
        ItemStack stack = entity.getDisplayStack();
        // An empty stack returns before super.render, so nothing at all is drawn for it.
        if (stack.isEmpty()) return;
        ensureRenderer();
        if (renderer == null) return;

        pose.pushPose();
        // The owner is looked up only on a client level; otherwise owner stays null and the blade
        // is drawn at the entity's own position with no follow offset.
        Entity owner = entity.level().isClientSide()
                ? entity.level().getEntity(entity.getOwnerEntityId())
                : null;
        if (owner != null) {
            float bodyYaw = Mth.rotLerp(partialTick, owner.yRotO, owner.getYRot());
            Vec3 ownerPos = owner.getPosition(partialTick);
            double yaw = Math.toRadians(bodyYaw);
            // For body yaw 0 these are behind = (0, 0, -1) and right = (1, 0, 0), so display =
            // owner position + (0.9, 2.3 + bob, -1.4); bob swings ±0.08 blocks with a period of 2π
            // / 0.08 ≈ 78.5 ticks.
            Vec3 behind = new Vec3(Math.sin(yaw), 0.0D, -Math.cos(yaw));
            Vec3 right = new Vec3(Math.cos(yaw), 0.0D, Math.sin(yaw));
            double bob = Math.sin((owner.tickCount + partialTick) * 0.08D) * 0.08D;
            Vec3 display = ownerPos.add(behind.scale(1.4D)).add(right.scale(0.9D)).add(0.0D, 2.3D + bob, 0.0D);
            Vec3 local = entity.getPosition(partialTick);
            // The world-space offset from the entity's interpolated position to the display point
            // is applied before the entityYaw turn, and the owner's body yaw comes last so the
            // blade turns with the owner.
            pose.translate(display.x - local.x, display.y - local.y, display.z - local.z);
            pose.mulPose(Axis.YP.rotationDegrees(entityYaw));
            pose.mulPose(Axis.YP.rotationDegrees(bodyYaw));
        }

        // Rotate the model's longest axis so the blade stands upright, then
        // apply a small sway.
        switch (longAxis) {
            case 0 -> pose.mulPose(Axis.YP.rotationDegrees(-90f));
            case 1 -> pose.mulPose(Axis.XP.rotationDegrees(90f));
            default -> { }
        }
        // Driven by the entity's own tickCount, this swings ±5 degrees around Z with the same
        // ~78.5-tick period as the bob.
        float bladeSway = (float) Math.sin((entity.tickCount + partialTick) * 0.08D) * 5.0f;
        pose.mulPose(Axis.ZP.rotationDegrees(bladeSway));
        pose.scale(SCALE, SCALE, SCALE);
        // This cancels the (0.5, 0.51, 0.5) shift that renderByItem applies for non-GUI contexts
        // when holdCenter is off, so the model origin lands on the pose origin. Both shifts come
        // after the scale, so they cancel exactly.
        pose.translate(-0.5f, -0.51f, -0.5f);
        renderer.renderByItem(stack, ItemDisplayContext.FIXED, pose, buffer, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        pose.popPose();

        super.render(entity, entityYaw, partialTick, pose, buffer, packedLight);
    }

    private static void ensureRenderer() {
        if (renderer != null) return;
        renderer = new ObjKatanaRenderer(MODEL, TEXTURE);
        ObjModel model = ObjModel.get(MODEL);
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (Map.Entry<String, List<ObjModel.Face>> e : model.groups.entrySet()) {
            if ("item_blade".equalsIgnoreCase(e.getKey())) continue;
            for (ObjModel.Face face : e.getValue()) {
                for (int i = 0; i < face.count; i++) {
                    minX = Math.min(minX, face.pos[i][0]);
                    maxX = Math.max(maxX, face.pos[i][0]);
                    minY = Math.min(minY, face.pos[i][1]);
                    maxY = Math.max(maxY, face.pos[i][1]);
                    minZ = Math.min(minZ, face.pos[i][2]);
                    maxZ = Math.max(maxZ, face.pos[i][2]);
                }
            }
        }
        float dx = maxX - minX, dy = maxY - minY, dz = maxZ - minZ;
        // Ties prefer Y, then X over Z: extents dx 0.2, dy 0.1, dz 1.5 give 2, and dx = dy gives
        // 1. Positions are already axis-remapped by ObjModel, and item_blade faces are left out,
        // as they are at draw time.
        longAxis = dy >= dx && dy >= dz ? 1 : dx >= dz ? 0 : 2;
    }

    @Override
    public ResourceLocation getTextureLocation(TianlangBladeEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("icy_punishing", "textures/item/tianlang.png");
    }
}
