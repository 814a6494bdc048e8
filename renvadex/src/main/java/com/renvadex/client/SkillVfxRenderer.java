/*
 * Draws the client's active skill effects once per frame, after particles. Each frame it prunes
 * expired effects, takes a snapshot, and resolves every effect's anchor: a followed entity's
 * interpolated position and rotation, or the effect's stored values. It builds a camera-relative
 * frame from the anchor and dispatches on the shape byte to a geometry builder. Every builder
 * appends vertex-coloured quads to one shared POSITION_COLOR buffer, mostly as a wide dim halo, a
 * body and a narrow whitened core. A textured additive pass for qi arcs follows, then render state
 * is restored, and finally the blade models are drawn through the shared buffer source.
 */
package com.renvadex.client;

import com.renvadex.client.SkillVfxClient.Fx;
import com.renvadex.client.obj.ObjKatanaRenderer;
import com.renvadex.registry.ModItems;
import com.renvadex.skill.hongying.UltTimeline;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * Renders the synced {@link SkillVfxClient} FX as translucent bands and beams,
 * plus a textured sword-qi pass and the Canguang blade models.
 *
 * Drawn from {@link RenderLevelStageEvent.Stage#AFTER_PARTICLES}.
 */
@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.GAME,
        value = Dist.CLIENT)
public class SkillVfxRenderer {

    /**
     * Shape ids that drawFx switches on; renderQiPass and renderBladePass test for their own ids.
     * SHAPE_QI_ARC and SHAPE_ULT_BLADES have no case in the switch, so the glow pass draws nothing
     * for them.
     */
    public static final byte SHAPE_THRUST = 0;
    public static final byte SHAPE_SLASH = 1;
    public static final byte SHAPE_RING = 2;
    public static final byte SHAPE_BURST = 3;
    public static final byte SHAPE_CROSS = 4;
    public static final byte SHAPE_SPHERE = 5;
    public static final byte SHAPE_SPIRAL = 6;
    public static final byte SHAPE_PILLAR = 7;
    public static final byte SHAPE_SHOCKWAVE = 8;
    public static final byte SHAPE_LINE = 9;
    public static final byte SHAPE_RAY = 10;
    public static final byte SHAPE_LOOP = 11;
    public static final byte SHAPE_GRID = 12;
    public static final byte SHAPE_WARP = 13;
    public static final byte SHAPE_RED_FINISH = 14;
    public static final byte SHAPE_YELLOW_FINISH = 15;
    public static final byte SHAPE_BLUE_FINISH = 16;
    public static final byte SHAPE_H_RING = 17;
    public static final byte SHAPE_H_ZIGZAG = 18;
    public static final byte SHAPE_QI_ARC = 19;

    /**
     * Ids 20 to 24 carry the ultimate and blade effects; several of these builders read extra data
     * from the style byte.
     */
    public static final byte SHAPE_ULT_TRAIL = 20;
    public static final byte SHAPE_BLADE_RING = 21;
    public static final byte SHAPE_GROUND_ARC = 22;
    public static final byte SHAPE_BLADE_AURA = 23;
    public static final byte SHAPE_PIERCE = 24;

    public static final byte SHAPE_SPIN_WHEEL = 25;
    public static final byte SHAPE_DOMAIN = 26;

    /** Canguang blade models fanned behind the anchor. */
    public static final byte SHAPE_ULT_BLADES = 27;
    /**
     * Ids go up to 28, and any other value reaches the empty default branch in drawFx.
     */
    public static final byte SHAPE_SPEAR = 28;

    /**
     * Reference axis for building each effect's right vector, and the fixed up direction for grid
     * spokes and domain rings.
     */
    private static final Vec3 WORLD_UP = new Vec3(0, 1, 0);
    /**
     * Every arcBand call is split into 40 quads whatever its angular span, so a short tip flare is
     * as finely divided as a full sweep.
     */
    private static final int ARC_SEGMENTS = 40;
    /**
     * Full rings, both smooth and jagged, are split into 56 wedge quads each.
     */
    private static final int RING_SEGMENTS = 56;

    /**
     * Texture bound only in the additive qi pass.
     */
    private static final ResourceLocation QI_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "icy_punishing", "textures/particle/sword_qi.png");
    private static final ResourceLocation CANGUANG_MODEL = ResourceLocation.fromNamespaceAndPath(
            "icy_punishing", "model/katana/canguang_blade.obj");
    private static final ResourceLocation CANGUANG_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "icy_punishing", "model/katana/canguang_blade.png");
    /**
     * Created lazily on the first frame that has a blade effect, then reused for every later frame
     * and blade.
     */
    private static ObjKatanaRenderer canguangRenderer;

    @SubscribeEvent
    public static void onRenderStage(RenderLevelStageEvent event) {
        // The event fires once for each render stage, so everything else is skipped except at
        // AFTER_PARTICLES.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        // One timestamp is shared by pruning and by every progress call below, so all effects in a
        // frame are measured against the same instant.
        long now = System.nanoTime();
        // Pruning runs before the snapshot, so expired effects never reach the builders. When
        // nothing is left the method returns before touching the pose stack or render state.
        SkillVfxClient.prune(now);
        List<Fx> fxs = SkillVfxClient.snapshot();
        if (fxs.isEmpty()) return;

        // Every anchor has the camera position subtracted, so all geometry is built in
        // camera-relative coordinates that match the level pose stack.
        Vec3 cam = event.getCamera().getPosition();
        // Used only to interpolate the position and rotation of followed entities between ticks.
        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        PoseStack pose = event.getPoseStack();
        // Paired with the popPose at the end, which undoes the blade pass's transforms together
        // with anything pushed here.
        pose.pushPose();

        // The glow and qi passes both use this one matrix. The blade pass works on the pose stack
        // itself.
        Matrix4f mat = pose.last().pose();

        // Translucent glow (POSITION_COLOR), no culling so bands read from every side.
        RenderSystem.enableBlend();
        // Ordinary alpha blending for the glow pass, with culling off so bands read from either
        // side.
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        // Depth writes are turned off, so overlapping translucent layers all blend instead of the
        // first one hiding later ones. They are turned back on before the opaque-lit blade models
        // are drawn.
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        // One buffer collects every effect's quads in QUADS mode. Each helper adds vertices in
        // groups of exactly four, which keeps the quads aligned.
        BufferBuilder buf = Tesselator.getInstance().begin(
                VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);

        for (Fx fx : fxs) {
            Anchor anchor = anchor(fx, partialTick);
            // The origin is camera-relative, while yaw and pitch are the anchor's, so effects that
            // follow an entity turn with it.
            drawFx(buf, mat, fx, anchor.pos().subtract(cam), anchor.yaw(), anchor.pitch(), now);
        }

        // build returns null when no vertex was added, for example when every effect had finished
        // or was a qi arc or blade effect. In that case no draw call is made.
        MeshData mesh = buf.build();
        if (mesh != null) {
            // Draws with the position-colour shader selected above.
            BufferUploader.drawWithShader(mesh);
        }
        // The qi pass runs while blending is still on and depth writes are still off. It swaps the
        // shader and blend function itself and restores the default blend afterwards.
        renderQiPass(fxs, mat, cam, now);

        // Restores depth writes, culling and blending to their usual state before the models are
        // drawn.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        // Runs after the state reset, so the Canguang models render as normal culled,
        // depth-writing item geometry.
        renderBladePass(fxs, pose, cam, now, partialTick);

        pose.popPose();
    }

    /** Renders four Canguang blade models fanned behind the anchor of each
     *  {@link #SHAPE_ULT_BLADES} FX, placed from the host yaw/pitch. */
    private static void renderBladePass(List<Fx> fxs, PoseStack pose, Vec3 cam, long now, float partialTick) {
        // Quick scan, so a frame without blade effects never creates the renderer or the item
        // stack.
        boolean any = false;
        for (Fx fx : fxs) if (fx.shape() == SHAPE_ULT_BLADES) { any = true; break; }
        if (!any) return;
        if (canguangRenderer == null) {
            canguangRenderer = new ObjKatanaRenderer(CANGUANG_MODEL, CANGUANG_TEXTURE);
        }
        // A fresh stack each frame, handed only to the model renderer.
        ItemStack stack = new ItemStack(ModItems.CANGUANG.get());
        // The client's shared buffer source receives the model geometry instead of the local
        // Tesselator buffer.
        MultiBufferSource.BufferSource buffer = Minecraft.getInstance().renderBuffers().bufferSource();
        // Fan angles in radians around the backward direction: two inner and two outer blades,
        // mirrored left and right.
        double[] cone = {-0.85, -0.30, 0.30, 0.85};
        for (Fx fx : fxs) {
            if (fx.shape() != SHAPE_ULT_BLADES) continue;
            float p = fx.progress(now);
            // The blades grow in over the first eighth of the life, stay at full size until 72%,
            // then shrink linearly to zero. For example, at p = 0.86 fade is 1 − 0.14/0.28 = 0.5,
            // so scale is 0.42 × 1 × 0.5 = 0.21.
            float appear = Math.min(1f, p * 8f);
            float fade = p < 0.72f ? 1f : 1f - (p - 0.72f) / 0.28f;
            float scale = 0.42f * appear * Math.max(0f, fade);
            // Skips blades too small to see, which includes every blade once p reaches 1.
            if (scale <= 0.001f) continue;
            Anchor anchor = anchor(fx, partialTick);
            Vec3 hostPos = anchor.pos().subtract(cam);
            // The look vector still includes pitch. Dropping its y and negating gives the
            // horizontal direction behind the anchor.
            Vec3 look = lookVector(anchor.yaw(), anchor.pitch());
            Vec3 baseBack = new Vec3(-look.x, 0, -look.z);
            // Looking straight up or down leaves no horizontal part, so +Z stands in to keep
            // normalize from working on a zero vector.
            if (baseBack.lengthSqr() < 1.0E-6) baseBack = new Vec3(0, 0, 1);
            baseBack = baseBack.normalize();
            // The back direction rotated a quarter turn in the horizontal plane gives the sideways
            // axis of the fan.
            Vec3 side = new Vec3(-baseBack.z, 0, baseBack.x);
            for (int index = 0; index < cone.length; index++) {
                double a = cone[index];
                // Rotates the back direction by the fan angle. For a = 0.85, cos is about 0.660
                // and sin about 0.751, so the outer blades lean well to each side.
                Vec3 d = baseBack.scale(Math.cos(a)).add(side.scale(Math.sin(a))).normalize();
                pose.pushPose();
                // Each blade sits 0.55 blocks out from the host on its fan direction, starts 0.15
                // up and rises another 0.18 over its life.
                pose.translate(hostPos.x + d.x * 0.55, hostPos.y + 0.15 + p * 0.18, hostPos.z + d.z * 0.55);
                // Yaws the model so its local +Z points along the blade's fan direction.
                pose.mulPose(Axis.YP.rotationDegrees((float) Math.toDegrees(Math.atan2(d.x, d.z))));
                // Rolls each blade in proportion to its fan angle. The outer ±0.85 rad blades tilt
                // about ±26.8 degrees and the inner ones about ±9.5 degrees.
                pose.mulPose(Axis.ZP.rotationDegrees((float) Math.toDegrees(a) * 0.55f));
                pose.scale(scale, scale, scale);
                // Applied after scaling, this puts the model's unit-cube space so its centre, set
                // just below the middle in y, sits on the pivot. The rotations and scaling then
                // act about the blade's centre.
                pose.translate(-0.5f, -0.51f, -0.5f);
                // Rendered at full brightness with no overlay, so the blades do not dim with world
                // lighting.
                canguangRenderer.renderByItem(stack, ItemDisplayContext.FIXED,
                        pose, buffer, LightTexture.FULL_BRIGHT,
                        OverlayTexture.NO_OVERLAY);
                pose.popPose();
            }
        }
    }

    /**
     * Draws qi arcs as textured, camera-independent quads with additive blending, in their own
     * buffer and draw call.
     */
    private static void renderQiPass(List<Fx> fxs, Matrix4f mat, Vec3 cam, long now) {
        boolean any = false;
        for (Fx fx : fxs) {
            // Quick scan for a live qi arc, so frames without one never begin a second buffer.
            if (fx.shape() == SHAPE_QI_ARC && fx.progress(now) < 1f) { any = true; break; }
        }
        if (!any) return;

        // A separate position-texture-colour buffer, because these quads need UVs that the glow
        // buffer's format lacks.
        BufferBuilder buf = Tesselator.getInstance().begin(
                VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);
        for (Fx fx : fxs) {
            if (fx.shape() != SHAPE_QI_ARC) continue;
            float p = fx.progress(now);
            if (p >= 1f) continue;
            // Uses the effect's own stored position and angles rather than the anchor.
            Vec3 fwd = lookVector(fx.yaw(), fx.pitch());
            Vec3 right = fwd.cross(WORLD_UP);
            // The same fallback as in drawFx: when looking straight up or down the cross product
            // with up vanishes, so +X is used.
            if (right.lengthSqr() < 1.0E-6) right = new Vec3(1, 0, 0);
            right = right.normalize();
            // right and view span the plane facing the look direction. The quad lies in that
            // plane.
            Vec3 view = right.cross(fwd).normalize();
            // Alpha ramps in over the first 10% of the life and then decays. At p = 0.05 it is 0.5
            // × 0.95^0.8 ≈ 0.48. At p = 0.5 it is 1 × 0.5^0.8 ≈ 0.57.
            float alpha = Math.min(1f, p * 10f) * (float) Math.pow(1.0 - p, 0.8);
            // The side length is 1.55 radii and grows by 18% over the life. A radius of 2 gives
            // 3.1 at the start and about 3.66 at the end.
            float size = fx.radius() * 1.55f * (1f + p * 0.18f);

            // Styles below 10 roll the quad the other way.
            double roll = Math.toRadians((fx.style() < 10 ? -1d : 1d) * 28.0);
            // u and v are right and view rotated by the roll within their plane. They stay
            // perpendicular, so the quad remains square.
            Vec3 u = right.scale(Math.cos(roll)).add(view.scale(Math.sin(roll))).normalize();
            Vec3 v = right.scale(-Math.sin(roll)).add(view.scale(Math.cos(roll))).normalize();
            // The quad centre is pushed forward by 0.35 radius along the look direction.
            Vec3 center = fx.pos().subtract(cam).add(fwd.scale(fx.radius() * 0.35));
            float h = size * 0.5f;
            int c = fx.color();
            // Unpacks the 0xRRGGBB colour. Any higher byte is ignored.
            int cr = (c >> 16) & 0xFF, cg = (c >> 8) & 0xFF, cb = c & 0xFF;
            texQuad(buf, mat, center.subtract(u.scale(h)).subtract(v.scale(h)),
                    center.add(u.scale(h)).subtract(v.scale(h)),
                    center.add(u.scale(h)).add(v.scale(h)),
                    center.subtract(u.scale(h)).add(v.scale(h)), cr, cg, cb, alpha);
        }
        MeshData mesh = buf.build();
        // With no vertices there is nothing to draw, and the blend function is left unchanged.
        if (mesh == null) return;

        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        RenderSystem.setShaderTexture(0, QI_TEXTURE);
        // Additive blending (source alpha, one): the texture only brightens what lies behind it.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        BufferUploader.drawWithShader(mesh);
        // Puts back the default blend that the glow pass set, before state is restored in
        // onRenderStage.
        RenderSystem.defaultBlendFunc();
    }

    private static void texQuad(BufferBuilder buf, Matrix4f mat, Vec3 a, Vec3 b, Vec3 c, Vec3 d,
                                int r, int g, int bl, float alpha) {
        // The RGB channels are scaled by alpha as well as being written with alpha, so faint arcs
        // also darken in colour.
        float ar = alpha * (r / 255f), ag = alpha * (g / 255f), ab = alpha * (bl / 255f);
        // UVs run corner by corner from (0,1) to (0,0), so the first corner takes the bottom-left
        // of the texture and the third the top-right.
        buf.addVertex(mat, (float) a.x, (float) a.y, (float) a.z).setColor(ar, ag, ab, alpha).setUv(0, 1);
        buf.addVertex(mat, (float) b.x, (float) b.y, (float) b.z).setColor(ar, ag, ab, alpha).setUv(1, 1);
        buf.addVertex(mat, (float) c.x, (float) c.y, (float) c.z).setColor(ar, ag, ab, alpha).setUv(1, 0);
        buf.addVertex(mat, (float) d.x, (float) d.y, (float) d.z).setColor(ar, ag, ab, alpha).setUv(0, 0);
    }

    /**
     * Position in world space plus yaw and pitch in degrees. The callers subtract the camera
     * themselves.
     */
    private record Anchor(Vec3 pos, float yaw, float pitch) {}

    /**
     * A follow id of 0 means the effect is fixed in place. If the followed entity is not in the
     * client level, the stored position and angles are used instead.
     */
    private static Anchor anchor(Fx fx, float partialTick) {
        if (fx.followId() != 0 && Minecraft.getInstance().level != null) {
            Entity entity = Minecraft.getInstance().level.getEntity(fx.followId());
            if (entity != null) {
                // rotLerp takes the short way around. For example, yRotO 350 and yRot 10 at
                // partial 0.5 give 0 rather than 180.
                return new Anchor(entity.getPosition(partialTick),
                        Mth.rotLerp(partialTick, entity.yRotO, entity.getYRot()),
                        Mth.lerp(partialTick, entity.xRotO, entity.getXRot()));
            }
        }
        return new Anchor(fx.pos(), fx.yaw(), fx.pitch());
    }

    // ---- Per-shape geometry. Camera-relative base frame everywhere. ----

    private static void drawFx(BufferBuilder buf, Matrix4f mat, Fx fx, Vec3 origin, float yaw, float pitch, long now) {
        // Finished effects draw nothing. Pruning may not yet have removed one that finished during
        // this frame.
        float p = fx.progress(now);
        if (p >= 1f) return;

        // Builds an orthonormal frame from the look direction. At yaw 0 and pitch 0, fwd is
        // (0,0,1), right is fwd × up = (−1,0,0), and up is right × fwd = (0,1,0).
        Vec3 fwd = lookVector(yaw, pitch);
        Vec3 right = fwd.cross(WORLD_UP);
        // When fwd is parallel to the world up axis the cross product is near zero, so +X stands
        // in. Otherwise normalize would yield a zero frame.
        if (right.lengthSqr() < 1.0E-6) right = new Vec3(1, 0, 0);
        right = right.normalize();
        Vec3 up = right.cross(fwd).normalize();
        float radius = fx.radius();
        float thick = fx.thickness();
        int c = fx.color();

        switch (fx.shape()) {
            case SHAPE_THRUST -> thrust(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            // The style is masked to 0..255 so the sign of a negative byte cannot reach the
            // builders' bit logic.
            case SHAPE_SLASH -> slash(buf, mat, origin, fwd, right, up, radius, thick, c, p, fx.style() & 0xFF);
            case SHAPE_RING -> ring(buf, mat, origin, radius, thick, c, p);
            case SHAPE_BURST -> burst(buf, mat, origin, right, up, radius, thick, c, p);
            case SHAPE_CROSS -> {
                // Styles 0 and 2 pick slashes tilted +34 and −34 degrees with no mirroring, which
                // crosses them into an X.
                slash(buf, mat, origin, fwd, right, up, radius, thick, c, p, 0);
                slash(buf, mat, origin, fwd, right, up, radius, thick, c, p, 2);
            }
            case SHAPE_SPHERE -> sphere(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_SPIRAL -> spiral(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_PILLAR -> pillar(buf, mat, origin, radius, thick, c, p);
            case SHAPE_SHOCKWAVE -> shockwave(buf, mat, origin, radius, thick, c, p);
            case SHAPE_LINE -> line(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_RAY -> ray(buf, mat, origin, fwd, right, up, radius, thick, c, p, fx.style() & 0xFF);
            case SHAPE_LOOP -> loop(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_GRID -> grid(buf, mat, origin, radius, thick, c, p);
            case SHAPE_WARP -> warp(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_RED_FINISH -> redFinish(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_YELLOW_FINISH -> yellowFinish(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_BLUE_FINISH -> blueFinish(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            case SHAPE_H_RING -> hRing(buf, mat, origin, radius, thick, c, p);
            case SHAPE_H_ZIGZAG -> hZigzag(buf, mat, origin, fwd, right, radius, thick, c, p);
            case SHAPE_ULT_TRAIL -> ultTrail(buf, mat, origin, fwd, right, up, radius, thick, c, p,
                    (now - fx.birthNanos()) / 1_000_000f, fx.style() & 0xFF);
            case SHAPE_BLADE_RING -> bladeRing(buf, mat, origin, radius, thick, c, p, fx.style() & 0xFF);
            case SHAPE_GROUND_ARC -> groundArc(buf, mat, origin, fwd, up, radius, thick, c, p);
            case SHAPE_BLADE_AURA -> bladeAura(buf, mat, origin, right, up, radius, thick, c, p);
            case SHAPE_PIERCE -> pierce(buf, mat, origin, fwd, right, up, radius, thick, c, p, fx.style() & 0xFF);
            case SHAPE_SPIN_WHEEL -> spinWheel(buf, mat, origin, radius, thick, c, p, fx.style() & 0xFF);
            case SHAPE_DOMAIN -> domain(buf, mat, origin, radius, thick, c, p);
            case SHAPE_SPEAR -> spear(buf, mat, origin, fwd, right, up, radius, thick, c, p);
            // SHAPE_QI_ARC, SHAPE_ULT_BLADES and any unknown id fall through here. The first two
            // are drawn by their own passes.
            default -> {
            }
        }
    }

    /**
     * Tilt angles in degrees, picked by style bits 1 and 2.
     */
    private static final double[] SLASH_TILTS = {34, -34, 56, -56};

    private static void slash(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                              float radius, float thick, int color, float p, int style) {
        // Bits 1-2 of the style index SLASH_TILTS, bit 0 mirrors. Half sweep is 96 degrees.
        boolean mirror = (style & 1) != 0;
        double tilt = Math.toRadians(SLASH_TILTS[(style >> 1) & 0x3]);
        // Rolls the right and up axes about fwd by the tilt. The arc is then swept in that rolled
        // plane, still facing the look direction.
        Vec3 a = rotateAround(right, fwd, tilt);
        Vec3 b = rotateAround(up, fwd, tilt);
        double slashSign = mirror ? -1 : 1;
        double slashHalf = Math.toRadians(96);
        // The blade sweep completes at p ≈ 0.417 (1/2.4). After that the arc holds its full span
        // and only fades.
        double sweepKnife = Math.min(1.0, p * 2.4);
        double start = -slashHalf * slashSign;
        // The end angle moves from −96 to +96 degrees, times the mirror sign. At p = 0.2,
        // sweepKnife is 0.48 and end is −96 + 192 × 0.48 = −3.84 degrees.
        double end = (-slashHalf + slashHalf * 2.0 * sweepKnife) * slashSign;
        // The slash keeps 45% of its brightness at the end of its life rather than fading to zero.
        float knifeLife = 1f - p * 0.55f;
        // tailPow > 0 makes each band fade in from the start angle, so the newest part of the
        // sweep, near the end angle, is brightest.
        arcBand(buf, mat, o, a, b, start, end, radius - thick * 1.05, radius + thick * 1.05, dim(color, 0.70f), 0.30f * knifeLife, 0.60f);
        arcBand(buf, mat, o, a, b, start, end, radius - thick * 0.55, radius + thick * 0.55, color, 0.62f * knifeLife, 0.60f);
        arcBand(buf, mat, o, a, b, start, end, radius - thick * 0.18, radius + thick * 0.18, towardsWhite(color, 0.55f), 0.98f * knifeLife, 0.50f);
        // A white flare 18 degrees wide sits on the current end angle. tailPow 0 gives it even
        // alpha along its length.
        arcBand(buf, mat, o, a, b, end - Math.toRadians(9), end + Math.toRadians(9), radius - thick * 1.5, radius + thick * 1.5, 0xFFFFFF, 0.85f * knifeLife, 0f);
    }

    /** Planar arc rolled by the style's sweep angle; it extends over 140 ms and fades out. */
    private static void ultTrail(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                                  float radius, float thick, int color, float p, float ageMs, int style) {
        // The roll comes from the timeline's sweep table in degrees, indexed by the style's low
        // two bits.
        double roll = Math.toRadians(UltTimeline.SWEEP_ANGLE[style & 3]);
        // a and b are right and up rotated by the roll in the plane facing the look direction.
        Vec3 a = right.scale(Math.cos(roll)).add(up.scale(Math.sin(roll))).normalize();
        Vec3 b = right.scale(-Math.sin(roll)).add(up.scale(Math.cos(roll))).normalize();
        double tilt = UltTimeline.BEND;
        // Tips the look axis about 14.3 degrees (0.25 rad) toward b. The arc plane is then spanned
        // by this tipped axis and a.
        Vec3 az = fwd.scale(Math.cos(tilt)).add(b.scale(Math.sin(tilt))).normalize();
        double half = Math.toRadians(UltTimeline.HALF_ANGLE);
        // The arc sweeps from −68 to +68 degrees over 140 ms, whatever the effect's total length.
        // At 70 ms it ends at 0 degrees.
        double end = -half + half * 2.0 * Math.min(1f, ageMs / 140f);
        // The flash multiplier falls from 1 at birth to 0.5 after 320 ms. At 160 ms it is 0.5 +
        // 0.5 × 0.5^4 ≈ 0.53.
        float flash = 0.5f + 0.5f * (float) Math.pow(1.0 - Math.min(1f, ageMs / 320f), 4.0);
        // The p^6 term keeps the trail nearly at full strength until late in its life. At p = 0.5
        // it removes only about 1.6%.
        float life = flash * (1f - (float) Math.pow(p, 6.0));
        // The inner-edge alpha is about a tenth of the outer-edge alpha, so each band brightens
        // toward its outer rim.
        arcBand(buf, mat, o, az, a, -half, end, radius - thick * 1.35, radius + thick * 1.35,
                dim(color, 0.72f), 0.020f * life, 0.20f * life, 0.60f);
        arcBand(buf, mat, o, az, a, -half, end, radius - thick * 0.85, radius + thick * 0.85,
                color, 0.050f * life, 0.50f * life, 0.55f);
        arcBand(buf, mat, o, az, a, -half, end, radius - thick * 0.32, radius + thick * 0.32,
                towardsWhite(color, 0.60f), 0.18f * life, 0.88f * life, 0.45f);
    }

    // ================= Shapes =================

    private static void thrust(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                               float radius, float thick, int color, float p) {
        // The beam length grows from 0.5 to 1.3 radii over the life. beam itself tapers width and
        // alpha toward the tip.
        float len = radius * (0.5f + 0.8f * p);
        float w = thick;
        float falloff = (float) Math.pow(1f - p, 0.7);
        int blade = towardsWhite(color, 0.7f);
        // Vertical blade — core, soft halo, white-hot spine.
        beam(buf, mat, o, fwd, up, len, w * 2.2f, dim(color, 0.65f), 0.24f * falloff);
        beam(buf, mat, o, fwd, up, len, w, color, 0.55f * falloff);
        beam(buf, mat, o, fwd, up, len, w * 0.34f, blade, 0.92f * falloff);
        // Horizontal blade crosses it to form the four-point star.
        beam(buf, mat, o, fwd, right, len, w * 1.6f, dim(color, 0.7f), 0.20f * falloff);
        beam(buf, mat, o, fwd, right, len, w * 0.55f, color, 0.42f * falloff);
        beam(buf, mat, o, fwd, right, len, w * 0.2f, blade, 0.85f * falloff);
    }

    private static void ring(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick, int color, float p) {
        // The ring expands from 0.3 to 1.35 radii while its width shrinks to 55%. For radius 4 at
        // p = 0.5, r = 4 × 0.825 = 3.3.
        float r = radius * (0.3f + 1.05f * p);
        float w = thick * (1f - 0.45f * p);
        float falloff = (float) Math.pow(1f - p, 1.3);
        // Always lies in the world horizontal plane, whatever the look direction.
        ringBand(buf, mat, o, new Vec3(1, 0, 0), new Vec3(0, 0, 1), r - w * 1.3, r + w * 1.3, dim(color, 0.70f), 0.26f * falloff);
        ringBand(buf, mat, o, new Vec3(1, 0, 0), new Vec3(0, 0, 1), r - w * 0.55, r + w * 0.55, color, 0.60f * falloff);
        ringBand(buf, mat, o, new Vec3(1, 0, 0), new Vec3(0, 0, 1), r - w * 0.16, r + w * 0.16, towardsWhite(color, 0.60f), 0.95f * falloff);
        // Faint disc inside the ring.
        float disc = r * 0.55f;
        // An inner radius of 0 makes the band a filled disc of 56 wedges.
        ringBand(buf, mat, o, new Vec3(1, 0, 0), new Vec3(0, 0, 1), 0, disc, dim(color, 0.80f), 0.10f * falloff);
    }

    private static void burst(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 right, Vec3 up,
                              float radius, float thick, int color, float p) {
        float r = radius * (0.2f + 1.15f * p);
        float w = thick * (1f - 0.3f * p);
        float falloff = (float) Math.pow(1f - p, 1.1);
        // right × up is a unit vector on the look axis. Here it serves only as the third axis of
        // the ring planes.
        Vec3 fwd = right.cross(up).normalize();
        // Three orthogonal rings.
        Vec3[] planesU = {right, right, fwd};
        Vec3[] planesV = {up, fwd, up};
        for (int i = 0; i < 3; i++) {
            ringBand(buf, mat, o, planesU[i], planesV[i], r - w * 1.4, r + w * 1.4, dim(color, 0.70f), 0.22f * falloff);
            ringBand(buf, mat, o, planesU[i], planesV[i], r - w * 0.5, r + w * 0.5, color, 0.55f * falloff);
            ringBand(buf, mat, o, planesU[i], planesV[i], r - w * 0.15, r + w * 0.15, towardsWhite(color, 0.65f), 0.90f * falloff);
        }
        // Bright center flash cross that blinks out fast.
        float flash = radius * 0.9f * (1f - p * 0.6f);
        float flashAlpha = (float) Math.pow(1f - p, 2.4) * 0.95f;
        // Each quad is a diamond with its corners on two axes. One faces the view and the other
        // two are dimmer, at 70%.
        quad(buf, mat, o.add(up.scale(-flash)), o.add(right.scale(flash)), o.add(up.scale(flash)), o.add(right.scale(-flash)),
                0xFFFFFF, flashAlpha, flashAlpha);
        quad(buf, mat, o.add(fwd.scale(-flash)), o.add(right.scale(flash)), o.add(fwd.scale(flash)), o.add(right.scale(-flash)),
                0xFFFFFF, flashAlpha * 0.7f, flashAlpha * 0.7f);
        quad(buf, mat, o.add(fwd.scale(-flash)), o.add(up.scale(flash)), o.add(fwd.scale(flash)), o.add(up.scale(-flash)),
                0xFFFFFF, flashAlpha * 0.7f, flashAlpha * 0.7f);
    }

    private static void sphere(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                               float radius, float thick, int color, float p) {
        // The shell grows from 0.25 to 1.2 radii.
        float r = radius * (0.25f + 0.95f * p);
        float w = thick * (1f - 0.4f * p);
        float falloff = (float) Math.pow(1f - p, 1.2);
        // Latitude rings give the shell its volumetric read.
        int lat = 5;
        for (int i = 1; i <= lat; i++) {
            // The latitudes sit at 30, 60, 90, 120 and 150 degrees. The first is a ring of radius
            // 0.5r raised about 0.87r along up.
            double phi = Math.PI * i / (lat + 1);
            double ringR = r * Math.sin(phi);
            Vec3 ringO = o.add(up.scale(r * Math.cos(phi)));
            // The latitude rings lie in the right-fwd plane, so they are stacked along the frame's
            // up axis.
            ringBand(buf, mat, ringO, right, fwd, ringR - w, ringR + w, color, 0.45f * falloff);
        }
        // Equator bolder + the orthogonal planes.
        ringBand(buf, mat, o, right, fwd, r - w * 1.4, r + w * 1.4, dim(color, 0.70f), 0.22f * falloff);
        ringBand(buf, mat, o, right, fwd, r - w * 0.4, r + w * 0.4, towardsWhite(color, 0.50f), 0.80f * falloff);
        // Two further rings in the planes that contain up finish the three-plane frame of the
        // shell.
        ringBand(buf, mat, o, right, up, r - w, r + w, color, 0.40f * falloff);
        ringBand(buf, mat, o, fwd, up, r - w, r + w, color, 0.40f * falloff);
    }

    private static void spiral(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                               float radius, float thick, int color, float p) {
        // A widening helix that travels forward as it is revealed.
        float falloff = (float) Math.pow(1f - p, 0.9);
        int segs = 64;
        double turns = 2.2;
        for (int i = 0; i < segs; i++) {
            double t0 = (double) i / segs;
            // Only the part of the helix up to the current progress is drawn. The break stops at
            // the first segment that starts past p.
            if (t0 > p) break;
            // The last segment is clipped to p, so the helix grows smoothly rather than in 1/64
            // steps.
            double t1 = Math.min(p, (double) (i + 1) / segs);
            // The helix makes 2.2 full turns over its whole length.
            double a0 = turns * Math.PI * 2 * t0;
            double a1 = turns * Math.PI * 2 * t1;
            // The radius widens from 0.30 to 1.05 radii while the forward offset runs from −0.85
            // to +0.85 radii.
            double r0 = radius * (0.30 + 0.75 * t0);
            double r1 = radius * (0.30 + 0.75 * t1);
            double f0 = radius * (1.7 * t0 - 0.85);
            double f1 = radius * (1.7 * t1 - 0.85);
            Vec3 d0 = right.scale(Math.cos(a0)).add(up.scale(Math.sin(a0)));
            Vec3 d1 = right.scale(Math.cos(a1)).add(up.scale(Math.sin(a1)));
            Vec3 c0 = o.add(fwd.scale(f0)).add(d0.scale(r0));
            Vec3 c1 = o.add(fwd.scale(f1)).add(d1.scale(r1));
            // Alpha rises along the helix from 35% to 100%, so the leading end is brightest.
            float alpha = 0.65f * falloff * (float) (0.35 + 0.65 * t0);
            // Each segment is widened along its own radial direction, so the ribbon lies flat
            // against the helix surface.
            quad(buf, mat, c0.subtract(d0.scale(thick)), c0.add(d0.scale(thick)),
                    c1.add(d1.scale(thick)), c1.subtract(d1.scale(thick)), dim(color, 0.85f), alpha * 0.6f, alpha * 0.6f);
            quad(buf, mat, c0.subtract(d0.scale(thick * 0.30f)), c0.add(d0.scale(thick * 0.30f)),
                    c1.add(d1.scale(thick * 0.30f)), c1.subtract(d1.scale(thick * 0.30f)), towardsWhite(color, 0.6f), alpha, alpha);
        }
    }

    private static void pillar(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick, int color, float p) {
        // The pillar length grows from 1.6 to 2.4 radii.
        float len = radius * (1.6f + 0.8f * p);
        float falloff = (float) Math.pow(1f - p, 0.9);
        // A cross of vertical blades dropping onto the target + a ground ring.
        Vec3 a = new Vec3(1, 0, 0), b = new Vec3(0, 0, 1);
        // The beams start len above the origin and run down 2 × len, so they span from +len to
        // −len. For radius 2 at p = 0 that is +3.2 to −3.2.
        Vec3 start = o.add(0, len, 0);
        // Two vertical blades, facing the X and Z axes, form a cross when seen from above.
        for (Vec3 s : new Vec3[]{a, b}) {
            beam(buf, mat, start, WORLD_UP.scale(-1), s, len * 2f, thick * 2.4f, dim(color, 0.60f), 0.26f * falloff);
            beam(buf, mat, start, WORLD_UP.scale(-1), s, len * 2f, thick * 0.9f, color, 0.62f * falloff);
            beam(buf, mat, start, WORLD_UP.scale(-1), s, len * 2f, thick * 0.3f, 0xFFFFFF, 0.92f * falloff);
        }
        // The ground ring grows from 0.3 to 1.3 radii.
        float rr = radius * (0.3f + 1.0f * p);
        ringBand(buf, mat, o, a, b, rr - thick * 1.4, rr + thick * 1.4, dim(color, 0.75f), 0.24f * falloff);
        ringBand(buf, mat, o, a, b, rr - thick * 0.5, rr + thick * 0.5, color, 0.6f * falloff);
        ringBand(buf, mat, o, a, b, rr - thick * 0.15, rr + thick * 0.15, towardsWhite(color, 0.6f), 0.9f * falloff);
    }

    private static void shockwave(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick, int color, float p) {
        // The wave grows from 0.2 to 1.7 radii, farther than the other rings, and fades faster
        // with exponent 1.4.
        float r = radius * (0.2f + 1.5f * p);
        float falloff = (float) Math.pow(1f - p, 1.4);
        Vec3 u = new Vec3(1, 0, 0), v = new Vec3(0, 0, 1);
        ringBand(buf, mat, o, u, v, r - thick * 2.0, r + thick * 2.0, dim(color, 0.70f), 0.26f * falloff);
        ringBand(buf, mat, o, u, v, r - thick, r + thick, color, 0.55f * falloff);
        ringBand(buf, mat, o, u, v, r - thick * 0.22, r + thick * 0.22, 0xFFFFFF, 0.90f * falloff);
        // Chasing echo ring.
        float e = r * 0.62f;
        ringBand(buf, mat, o, u, v, e - thick * 0.6, e + thick * 0.6, color, 0.30f * falloff);
    }

    /** Straight tapered bolt along the look direction. */
    private static void line(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                             float length, float thick, int color, float p) {
        // Snap-out fast, then hold a brief bright beam with a trailing taper.
        float snap = Math.min(1f, p * 8f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.6);
        float w = thick;
        int core = towardsWhite(color, 0.75f);
        int halo = dim(color, 0.5f);
        float tail = 0.55f;              // 0 cylindrical, 1 fully cone-tapered toward the tip
        // Each layer is drawn twice, in the right and up planes, so the bolt shows width from
        // every side.
        beamTail(buf, mat, o, fwd, right, length, w * 5.0f, tail, halo, 0.28f * falloff); // wide halo
        beamTail(buf, mat, o, fwd, up, length, w * 5.0f, tail, halo, 0.28f * falloff);
        beamTail(buf, mat, o, fwd, right, length, w * 1.6f, tail, color, 0.72f * falloff); // cross-star
        beamTail(buf, mat, o, fwd, up, length, w * 1.6f, tail, color, 0.72f * falloff);
        beamTail(buf, mat, o, fwd, right, length, w * 0.55f, tail, core, 0.98f * falloff); // hot spine
        beamTail(buf, mat, o, fwd, up, length, w * 0.55f, tail, core, 0.98f * falloff);
    }

    /** Rays fanned around the look axis; the style adds rays in pairs. */
    private static void ray(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                            float radius, float thick, int color, float p, int style) {
        // The style's low nibble gives 6 to 36 rays.
        int rays = 6 + (style & 0xF) * 2;
        float falloff = (float) Math.pow(1.0 - p, 1.2);
        int core = towardsWhite(color, 0.7f);
        int halo = dim(color, 0.5f);
        for (int i = 0; i < rays; i++) {
            double a = i * Math.PI * 2 / rays;
            // The rays are spaced evenly in the plane facing the look direction.
            Vec3 dir = right.scale(Math.cos(a)).add(up.scale(Math.sin(a))).normalize();
            // The side axis is the look axis, so each ray's flat face lies in a plane that contains
            // it, the rays along the right axis included.
            Vec3 side = fwd;
            beam(buf, mat, o, dir, side, radius, thick * 3.0f, halo, 0.16f * falloff);
            beam(buf, mat, o, dir, side, radius, thick, color, 0.55f * falloff);
            beam(buf, mat, o, dir, side, radius, thick * 0.3f, core, 0.9f * falloff);
        }
    }

    /** Ring in the plane facing the look direction that fades out. */
    private static void loop(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                             float radius, float thick, int color, float p) {
        float falloff = (float) Math.pow(1.0 - p, 1.3);
        // Clamping the inner radius to 0 gives a filled disc when the thickness exceeds the
        // radius, instead of a band with swapped edges.
        ringBand(buf, mat, o, right, up, Math.max(0, radius - thick * 2.0), radius + thick * 2.0, dim(color, 0.5f), 0.14f * falloff);
        ringBand(buf, mat, o, right, up, Math.max(0, radius - thick), radius + thick, color, 0.5f * falloff);
        ringBand(buf, mat, o, right, up, Math.max(0, radius - thick * 0.3), radius + thick * 0.3, towardsWhite(color, 0.6f), 0.9f * falloff);
    }

    /** Horizontal ring with 16 spokes running out to it. */
    private static void grid(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick, int color, float p) {
        float falloff = (float) Math.pow(1.0 - p, 1.3);
        Vec3 u = new Vec3(1, 0, 0), v = new Vec3(0, 0, 1);
        ringBand(buf, mat, o, u, v, Math.max(0, radius - thick), radius + thick, color, 0.5f * falloff);
        ringBand(buf, mat, o, u, v, Math.max(0, radius - thick * 0.3), radius + thick * 0.3, towardsWhite(color, 0.5f), 0.85f * falloff);
        // Sixteen spokes from the centre to the ring radius. Using WORLD_UP as the side axis makes
        // each spoke a thin vertical blade.
        int strokes = 16;
        for (int i = 0; i < strokes; i++) {
            double a = i * Math.PI * 2 / strokes;
            Vec3 d = u.scale(Math.cos(a)).add(v.scale(Math.sin(a)));
            beam(buf, mat, o, d, WORLD_UP, radius, thick * 0.35f, dim(color, 0.7f), 0.30f * falloff);
        }
    }

    /** Torn-space cluster at impact: jagged tear rings plus beams piercing
     *  outward and a white core flash. */
    private static void warp(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                              float radius, float thick, int color, float p) {
        // The warp reaches full strength in the first sixth of the life.
        float snap = Math.min(1f, p * 6f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.7);
        int core = towardsWhite(color, 0.65f);
        int halo = dim(color, 0.5f);
        // Jagged tear rings that grow outward and wrap around.
        int tears = 5;
        for (int i = 0; i < tears; i++) {
            double local = (double) i / tears;
            // Each tear ring starts 0.2 further along its cycle and wraps modulo 1, so rings keep
            // being reborn small at the centre. For i = 2 at p = 0.5, grow is (0.4 + 0.6) mod 1 =
            // 0, so rr = 0.15r.
            double grow = (local + p * 1.2) % 1.0;
            double rr = radius * (0.15 + 0.85 * grow);
            // Ring thickness drops by 15% per index, from 2.2 × thick for the first ring down to
            // 0.88 × thick for the fifth.
            float rth = thick * 2.2f * (1f - i * 0.15f);
            float depthOff = (float) Math.sin(i * 1.7 + p * 3.14) * thick * 0.6f;
            // The offset runs along the look axis. It wobbles each ring in depth on a sine.
            Vec3 ringCenter = o.add(fwd.scale(depthOff));
            // Alpha falls as grow approaches 1, so each ring fades out as it nears the outer
            // radius, before wrapping back. Lobe count (12 to 20) and seed (7 to 19) differ per
            // ring, so no two outlines match.
            jaggedRing(buf, mat, ringCenter, right, up, rr, rth * 1.2f, rth * 0.45f, halo, color,
                    falloff * (1f - (float) grow) * 0.5f, 12 + i * 2, i * 3 + 7);
        }
        // Sword beams piercing outward.
        int beams = 8;
        for (int i = 0; i < beams; i++) {
            // The beams rotate 1.8 rad about the look axis over the life.
            double a = i * Math.PI * 2 / beams + p * 1.8;
            double sz = Math.sin(a);
            // Each beam leans forward along the look axis in proportion to the sine of its angle,
            // so the fan is cupped rather than flat.
            Vec3 dir = right.scale(Math.cos(a)).add(up.scale(sz)).add(fwd.scale(sz * 0.35)).normalize();
            // When the beam is parallel to right their cross product vanishes, so up gives the
            // side axis instead.
            Vec3 side = dir.cross(right).lengthSqr() > 1e-6 ? dir.cross(right).normalize() : dir.cross(up).normalize();
            float blen = radius * (0.55f + 0.35f * (1f - p));
            float ba = falloff * (1f - p * 0.6f);
            beamTail(buf, mat, o, dir, side, blen, thick * 2.2f, 0.55f, halo, 0.25f * ba);
            beamTail(buf, mat, o, dir, side, blen, thick * 0.8f, 0.45f, color, 0.65f * ba);
            beamTail(buf, mat, o, dir, side, blen, thick * 0.28f, 0.3f, core, 0.95f * ba);
        }
        // White-hot core flash.
        float coreA = (float) Math.pow(1.0 - p, 3.0) * falloff * 0.7f;
        if (coreA > 0.01f) {
            float cr = radius * 0.35f * (0.6f + 0.4f * snap);
            quad(buf, mat, o.add(up.scale(-cr)), o.add(right.scale(cr)), o.add(up.scale(cr)), o.add(right.scale(-cr)),
                    0xFFFFFF, coreA, coreA);
        }
    }

    // ---- Finish shapes. Strong silhouettes, fast decay. ----

    /** Red finish: expanding ring stack, a golden arc and a brief white flash. */
    private static void redFinish(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                                   float radius, float thick, int color, float p) {
        float snap = Math.min(1f, p * 6f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.6);
        // The ring stack expands over the first 40% of the life, to a maximum of 1.05 radii.
        float expand = Math.min(1f, p * 2.5f);
        float ringR = radius * (0.15f + 0.9f * expand);
        int core = towardsWhite(color, 0.65f);
        int halo = dim(color, 0.5f);
        int gold = 0xFFD24A;
        int goldHalo = dim(gold, 0.55f);
        // Expanding ring stack, each layer slightly smaller than the previous.
        int rings = 4;
        for (int i = 0; i < rings; i++) {
            // Layer offsets are 0, 0.075, 0.15 and 0.225 radii, so each ring is slightly smaller.
            // Layers whose radius is still zero or negative early in the expansion are skipped.
            double offset = (double) i / rings * 0.3;
            float rr = (float) (radius * (0.15 + 0.9 * expand - offset));
            if (rr <= 0) continue;
            // The same alpha is used for every layer; it is the product of the snap-in and two
            // fades.
            float ra = falloff * (1f - p) * 0.55f;
            ringBand(buf, mat, o, right, up, Math.max(0, rr - thick * 1.6), rr + thick * 1.6, halo, ra * 0.55f);
            ringBand(buf, mat, o, right, up, Math.max(0, rr - thick), rr + thick, color, ra);
            ringBand(buf, mat, o, right, up, Math.max(0, rr - thick * 0.35), rr + thick * 0.35, core, ra * 1.4f);
        }
        // Golden arc outside.
        double half = Math.toRadians(96);
        // The gold arcs lie in the plane of the look direction and up, spanning ±96 degrees around
        // forward, at the current ring radius.
        arcBand(buf, mat, o, fwd, up, -half, half, ringR - thick * 4.0, ringR + thick * 4.0, goldHalo, falloff * 0.25f, 0.40f);
        arcBand(buf, mat, o, fwd, up, -half, half, ringR - thick * 1.5, ringR + thick * 1.5, gold, falloff * 0.55f, 0.30f);
        arcBand(buf, mat, o, fwd, up, -half, half, ringR - thick * 0.3, ringR + thick * 0.3, towardsWhite(gold, 0.7f), falloff * 0.9f, 0.20f);
        // Brief white flash.
        float flash = (float) Math.pow(1.0 - p, 2.4) * falloff;
        if (flash > 0.01f) {
            float fr = radius * 0.4f * (0.6f + 0.4f * snap);
            quad(buf, mat, o.add(up.scale(-fr)), o.add(right.scale(fr)), o.add(up.scale(fr)), o.add(right.scale(-fr)),
                    0xFFFFFF, flash, flash);
        }
    }

    /** Yellow finish: a jagged focus ring around a dark core, beams angled
     *  downward and a few jets rising from the core. */
    private static void yellowFinish(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                                      float radius, float thick, int color, float p) {
        float snap = Math.min(1f, p * 8f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.9);
        // The pulse radius follows a sine arch: 0.3 radii at both ends and a peak of 0.8 at
        // mid-life.
        float burst = (float) (0.3 + 0.5 * Math.sin(p * Math.PI));
        float rr = radius * burst;
        float ringR = rr * 1.45f;
        int white = 0xFFFFFF;
        // Focus ring outside, then a small pressure core at impact.
        jaggedRing(buf, mat, o, right, up, ringR, thick * 2.0f, thick * 0.7f, dim(color, 0.5f), white,
                falloff * 0.85f, 16, 5);
        ringBand(buf, mat, o, right, up, Math.max(0, ringR - thick * 0.5), ringR + thick * 0.5, white, falloff * 1.0f);
        // A near-black disc drawn with normal alpha blending darkens what lies behind the impact.
        drawDisc(buf, mat, o, right, up, rr, 0x0A0408, falloff * 0.90f);
        float slashLen = radius * 2.2f * snap;
        for (int i = 0; i < 8; i++) {
            double a = i * Math.PI * 2 / 8;
            // cos a × right minus up gives beams pointing downward and splayed sideways. At i = 2
            // and 6, cos is 0, so those beams point straight down.
            Vec3 dir = right.scale(Math.cos(a)).add(up.scale(-1)).normalize();
            // Fall back to up when dir is parallel to right.
            Vec3 side = dir.cross(right).lengthSqr() > 1e-6 ? dir.cross(right).normalize()
                    : dir.cross(up).normalize();
            // The beam length scales with snap twice, once here and once in slashLen, so the beams
            // shoot out quickly in the first eighth of the life.
            float len = slashLen * (0.4f + 0.6f * snap);
            float a2 = falloff * (0.3f + 0.7f * (1f - p));
            // The beams start 0.8 pulse-radii above the origin along up.
            beamTail(buf, mat, o.add(up.scale(rr * 0.8f)), dir, side, len, thick * 1.6f, 0.65f, dim(color, 0.4f), a2 * 0.3f);
            beamTail(buf, mat, o.add(up.scale(rr * 0.8f)), dir, side, len, thick * 0.5f, 0.45f, white, a2 * 0.7f);
        }
        // Upward jets rising from the core.
        float pillarH = radius * 0.8f * snap;
        // Jets are skipped while they are shorter than 0.1 block, which covers the first frames
        // and small radii.
        if (pillarH > 0.1f) {
            for (int i = 0; i < 4; i++) {
                // Four jets, rotating 2 rad over the life, each tilted 45 degrees between a
                // sideways axis and up.
                double a = i * Math.PI * 2 / 4 + p * 2.0;
                Vec3 dir = right.scale(Math.cos(a)).add(up).normalize();
                Vec3 side = dir.cross(right).lengthSqr() > 1e-6 ? dir.cross(right).normalize() : dir.cross(up).normalize();
                float pa = falloff * 0.6f * (1f - p * 0.5f);
                beamTail(buf, mat, o.add(up.scale(rr * 0.8f)), dir, side, pillarH, thick * 1.2f, 0.50f, dim(color, 0.45f), pa * 0.4f);
                beamTail(buf, mat, o.add(up.scale(rr * 0.8f)), dir, side, pillarH, thick * 0.35f, 0.30f, white, pa * 0.8f);
            }
        }
    }

    /** Blue finish: a shrinking spiral winding into the centre, rotating
     *  beams and a small bright core. */
    private static void blueFinish(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                                    float radius, float thick, int color, float p) {
        float snap = Math.min(1f, p * 5f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.7);
        int core = towardsWhite(color, 0.65f);
        int halo = dim(color, 0.55f);
        int segs = 80;
        double turns = 3.5;
        for (int i = 0; i < segs; i++) {
            double t0 = (double) i / segs;
            double t1 = (double) (i + 1) / segs;
            // The whole spiral shrinks as p grows, bottoming out at 5% of the radius.
            double shrink = Math.max(0.05, 1.0 - p * 1.05);
            // Along the spiral the radius falls from full at t = 0 to 2% at t = 1, so the curve
            // winds into the centre.
            double r0 = radius * shrink * (1.0 - t0 * 0.98);
            double r1 = radius * shrink * (1.0 - t1 * 0.98);
            // Adding p × 6.28 turns the whole spiral about once over the life.
            double a0 = turns * Math.PI * 2 * t0 + p * 6.28;
            double a1 = turns * Math.PI * 2 * t1 + p * 6.28;
            Vec3 d0 = right.scale(Math.cos(a0)).add(up.scale(Math.sin(a0)));
            Vec3 d1 = right.scale(Math.cos(a1)).add(up.scale(Math.sin(a1)));
            // Lean forward only when the horizontal look components sum positive.
            Vec3 lead0 = fwd.scale(r0 * 0.3);
            Vec3 lead1 = fwd.scale(r1 * 0.3);
            Vec3 c0 = o.add(d0.scale(r0)).add(lead0.x + lead0.z > 0 ? lead0 : Vec3.ZERO);
            Vec3 c1 = o.add(d1.scale(r1)).add(lead1.x + lead1.z > 0 ? lead1 : Vec3.ZERO);
            // Alpha is brightest on the outer winding and falls to 30% at the centre, following
            // (1−t)^2.
            float alpha = falloff * (float) (0.3 + 0.7 * Math.pow(1.0 - t0, 2.0));
            quad(buf, mat, c0.subtract(d0.scale(thick * 0.4)), c0.add(d0.scale(thick * 0.4)),
                    c1.add(d1.scale(thick * 0.4)), c1.subtract(d1.scale(thick * 0.4)), halo, alpha * 0.55f, alpha * 0.55f);
            quad(buf, mat, c0.subtract(d0.scale(thick * 0.12)), c0.add(d0.scale(thick * 0.12)),
                    c1.add(d1.scale(thick * 0.12)), c1.subtract(d1.scale(thick * 0.12)), core, alpha * 0.95f, alpha * 0.95f);
        }
        // Rotating beams shooting outward.
        int beams = 8;
        for (int i = 0; i < beams; i++) {
            double a = i * Math.PI * 2 / beams + p * 1.5;
            double sz = Math.sin(a);
            Vec3 dir = right.scale(Math.cos(a)).add(up.scale(sz)).add(fwd.scale(sz * 0.25)).normalize();
            Vec3 side = dir.cross(right).lengthSqr() > 1e-6 ? dir.cross(right).normalize() : dir.cross(up).normalize();
            // Beams shrink to 30% of 0.7 radii over the life.
            float len = radius * 0.7f * (1f - p * 0.7f);
            float ba = falloff * (1f - p * 0.6f);
            beamTail(buf, mat, o, dir, side, len, thick * 1.8f, 0.6f, halo, ba * 0.35f);
            beamTail(buf, mat, o, dir, side, len, thick * 0.6f, 0.45f, color, ba * 0.7f);
            beamTail(buf, mat, o, dir, side, len, thick * 0.2f, 0.25f, core, ba * 0.95f);
        }
        // Shrinking bright core.
        float coreR = radius * 0.25f * (1f - p * 0.85f);
        if (coreR > 0.01f) {
            ringBand(buf, mat, o, right, up, Math.max(0, coreR - thick * 0.5), coreR + thick * 0.5, core, falloff * 1.0f);
            // The disc alpha goes above 1 at full falloff and is clamped by alphaByte.
            drawDisc(buf, mat, o, right, up, coreR * 0.6f, 0xFFFFFF, falloff * 1.1f);
        }
    }

    /** Flat Z-shaped outline traced across the ground in front of the origin. */
    private static void hZigzag(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right,
                                 float radius, float thick, int color, float p) {
        float snap = Math.min(1f, p * 8f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.7);
        int core = towardsWhite(color, 0.7f);
        int halo = dim(color, 0.5f);

        // Only the horizontal part of the look direction is used. When looking straight up or
        // down, −Z stands in.
        Vec3 horizontalForward = new Vec3(fwd.x, 0, fwd.z);
        if (horizontalForward.lengthSqr() < 1e-6) horizontalForward = new Vec3(0, 0, -1);
        horizontalForward = horizontalForward.normalize();
        // The horizontal forward rotated a quarter turn about the vertical gives the sideways
        // axis.
        Vec3 horizontalRight = new Vec3(-horizontalForward.z, 0, horizontalForward.x);
        double half = radius * 0.55;
        double back = -radius * 0.30;
        double mid = radius * 0.70;
        // The corners are back-left, back-right, forward-left and forward-right. Visiting them in
        // that order traces across, diagonally back, then across again: a Z. For radius 2, half is
        // 1.1, back is −0.6 and mid is 1.4.
        Vec3 p1 = o.add(horizontalForward.scale(back)).add(horizontalRight.scale(-half));
        Vec3 p2 = o.add(horizontalForward.scale(back)).add(horizontalRight.scale(half));
        Vec3 p3 = o.add(horizontalForward.scale(mid)).add(horizontalRight.scale(-half));
        Vec3 p4 = o.add(horizontalForward.scale(mid)).add(horizontalRight.scale(half));
        Vec3[] points = {p1, p2, p3, p4};
        double[] lengths = new double[3];
        double total = 0;
        // For radius 2 the legs are 2.2, √(2.2² + 2.0²) ≈ 2.97 and 2.2, about 7.37 in total.
        for (int i = 0; i < 3; i++) {
            lengths[i] = points[i].distanceTo(points[i + 1]);
            total += lengths[i];
        }
        // The whole outline is traced by p = 0.25.
        double traced = total * Math.min(1.0, p * 4.0);
        double accumulated = 0;
        for (int i = 0; i < 3 && accumulated < traced; i++) {
            // Finished legs are drawn whole and the current leg only in part. At p = 0.1 with
            // radius 2, traced is about 2.95, so the diagonal is drawn to about 25%.
            double local = Math.min(1.0, (traced - accumulated) / lengths[i]);
            Vec3 a = points[i];
            Vec3 b = points[i].add(points[i + 1].subtract(points[i]).scale(local));
            segment(buf, mat, a, b, thick * 3f, halo, falloff * 0.25f);
            segment(buf, mat, a, b, thick, color, falloff * 0.7f);
            segment(buf, mat, a, b, thick * 0.35f, core, falloff * 0.95f);
            accumulated += lengths[i];
        }
    }

    // ---- Helpers ----

    /** Thick flat quad segment laid parallel to the ground plane — for H-zigzag outlines. */
    private static void segment(BufferBuilder buf, Matrix4f mat, Vec3 a, Vec3 b, float halfW, int color, float alpha) {
        // Zero-length segments are skipped, since normalize would have no direction to give.
        Vec3 d = b.subtract(a);
        if (d.lengthSqr() < 1e-8) return;
        d = d.normalize();
        // The perpendicular has no y, so the strip always lies flat, even when the endpoints
        // differ in height.
        Vec3 ortho = new Vec3(-d.z, 0, d.x).scale(halfW);
        quad(buf, mat, a.subtract(ortho), a.add(ortho), b.add(ortho), b.subtract(ortho), color, alpha, alpha);
    }

    /** Horizontal ring that expands quickly, with a smaller inner echo. */
    private static void hRing(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick, int color, float p) {
        // The ring reaches full strength at p = 0.1.
        float snap = Math.min(1f, p * 10f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.7);
        // A horizontal ground-hugging ring that grows from a quarter to full radius.
        float expand = Math.min(1f, p * 2.2f);
        float rr = radius * (0.25f + 0.75f * expand);
        Vec3 u = new Vec3(1, 0, 0), v = new Vec3(0, 0, 1);
        int core = towardsWhite(color, 0.6f);
        int halo = dim(color, 0.5f);
        ringBand(buf, mat, o, u, v, Math.max(0, rr - thick * 2.2), rr + thick * 2.2, halo, falloff * 0.32f);
        ringBand(buf, mat, o, u, v, Math.max(0, rr - thick), rr + thick, color, falloff * 0.72f);
        ringBand(buf, mat, o, u, v, Math.max(0, rr - thick * 0.3), rr + thick * 0.3, core, falloff * 0.95f);
        // Trailing inner echo
        float inner = rr * 0.7f;
        ringBand(buf, mat, o, u, v, Math.max(0, inner - thick * 0.6), inner + thick * 0.6, color, falloff * 0.4f);
    }

    /** Ring of upright blades around the origin; the style adds blades in pairs. */
    private static void bladeRing(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick,
                                  int color, float p, int style) {
        // The style's low nibble gives 8 to 38 blades, spaced evenly around a horizontal circle.
        int count = 8 + (style & 0xF) * 2;
        float snap = Math.min(1f, p * 12f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.55);
        int core = towardsWhite(color, 0.72f);
        int halo = dim(color, 0.5f);
        for (int i = 0; i < count; i++) {
            double a = i * Math.PI * 2 / count;
            Vec3 dir = new Vec3(Math.cos(a), 0, Math.sin(a));
            Vec3 side = new Vec3(-dir.z, 0, dir.x);
            // Index hashes vary radius, height, width and alpha per blade.
            double rr = radius * (0.82 + 0.3 * (i * 37 % 11 / 11.0));
            Vec3 base = o.add(dir.scale(rr));
            // Each blade leans slightly outward, 0.09 of its direction added to up.
            Vec3 lean = WORLD_UP.add(dir.scale(0.09)).normalize();
            // The height is in blocks, not radii: 1.7 to about 2.47, picked by i × 53 mod 7.
            float h = 1.7f + i * 53 % 7 / 7f * 0.9f;
            // i × 29 mod 5 gives 0 to 4, so the half-width runs from 0.5 to 1.0 thickness.
            float w = thick * (0.5f + i * 29 % 5 / 8f);
            float alpha = falloff * (0.55f + 0.45f * (i * 17 % 9 / 9f));
            bladeQuad(buf, mat, base, lean, side, h, w * 2.6f, halo, alpha * 0.32f);
            bladeQuad(buf, mat, base, lean, side, h, w, color, alpha * 0.68f);
            bladeQuad(buf, mat, base, lean, side, h, w * 0.3f, core, alpha * 0.95f);
        }
    }

    /** Blade-shaped quad narrowing and fading toward its top. */
    private static void bladeQuad(BufferBuilder buf, Matrix4f mat, Vec3 base, Vec3 dir, Vec3 side, float height,
                                  float halfWidth, int color, float alpha) {
        // Nearly invisible blades are skipped before any vertex is built.
        if (alpha <= 0.004f) return;
        Vec3 top = base.add(dir.scale(height));
        // The tip keeps 12% of the base width and 15% of the base alpha, so the blade tapers and
        // fades upward.
        float tip = halfWidth * 0.12f;
        quad4(buf, mat, base.subtract(side.scale(halfWidth)), base.add(side.scale(halfWidth)),
                top.add(side.scale(tip)), top.subtract(side.scale(tip)),
                color, alpha, alpha, alpha * 0.15f, alpha * 0.15f);
    }

    /** Slash arc swept in the vertical plane of the horizontal look direction, plus two ground rings. */
    private static void groundArc(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 up, float radius,
                                  float thick, int color, float p) {
        // The arc plane uses the horizontal part of the look direction. When looking straight up
        // or down, −Z stands in.
        Vec3 flat = new Vec3(fwd.x, 0, fwd.z);
        if (flat.lengthSqr() < 1e-6) flat = new Vec3(0, 0, -1);
        flat = flat.normalize();
        float snap = Math.min(1f, p * 9f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.8);
        int core = towardsWhite(color, 0.65f);
        int halo = dim(color, 0.55f);
        // The arc starts 35 degrees below forward and sweeps up to 150 degrees, reaching its full
        // span at p ≈ 0.59. It then ends at 115 degrees, past straight up.
        double start = Math.toRadians(-35);
        double sweep = Math.toRadians(150) * Math.min(1f, p * 1.7f);
        double end = start + sweep;
        float r = radius * (0.92f + 0.12f * p);
        // The outer half-widths are larger than the inner ones, so the glow spreads outward from
        // the arc.
        arcBand(buf, mat, o, flat, up, start, end, r - thick * 1.5, r + thick * 1.9, halo, 0.2f * falloff, 0.65f);
        arcBand(buf, mat, o, flat, up, start, end, r - thick * 0.7, r + thick * 0.8, color, 0.62f * falloff, 0.5f);
        arcBand(buf, mat, o, flat, up, start, end, r - thick * 0.2, r + thick * 0.24, core, 0.95f * falloff, 0.35f);
        Vec3 u = new Vec3(1, 0, 0), v = new Vec3(0, 0, 1);
        // Two ground rings at 0.58 and about 0.78 radii, the outer one thinner and fainter.
        float gr = radius * 0.58f;
        ringBand(buf, mat, o, u, v, Math.max(0f, gr - thick * 0.28f), gr + thick * 0.28f, core, 0.55f * falloff);
        ringBand(buf, mat, o, u, v, Math.max(0f, gr * 1.35f - thick * 0.12f), gr * 1.35f + thick * 0.12f, color,
                0.22f * falloff);
    }

    /** Three helical ribbons rising around the origin with drifting sparks. */
    private static void bladeAura(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 right, Vec3 up, float radius,
                                  float thick, int color, float p) {
        float snap = Math.min(1f, p * 10f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.45);
        int core = towardsWhite(color, 0.7f);
        int halo = dim(color, 0.42f);
        int ribbons = 3;
        int segs = 40;
        double turns = 1.5;
        for (int ribbon = 0; ribbon < ribbons; ribbon++) {
            // The three ribbons start 120 degrees apart.
            double phase = ribbon * Math.PI * 2 / ribbons;
            for (int i = 0; i < segs; i++) {
                double t0 = (double) i / segs;
                double t1 = (double) (i + 1) / segs;
                double a0 = phase + turns * Math.PI * 2 * t0;
                double a1 = phase + turns * Math.PI * 2 * t1;
                // The ribbon radius bulges from 0.34 to 0.56 radii mid-height, then narrows again.
                double r0 = radius * (0.34 + 0.22 * Math.sin(t0 * Math.PI));
                double r1 = radius * (0.34 + 0.22 * Math.sin(t1 * Math.PI));
                // The radial directions are world-horizontal, but the height runs along the
                // frame's up, from −0.6 to +0.9 radii.
                Vec3 d0 = new Vec3(Math.cos(a0), 0, Math.sin(a0));
                Vec3 d1 = new Vec3(Math.cos(a1), 0, Math.sin(a1));
                Vec3 c0 = o.add(d0.scale(r0)).add(up.scale(radius * (1.5 * t0 - 0.6)));
                Vec3 c1 = o.add(d1.scale(r1)).add(up.scale(radius * (1.5 * t1 - 0.6)));
                // Alpha peaks at mid-height, following the same sine as the bulge.
                float a = falloff * (0.4f + 0.6f * (float) Math.sin(t0 * Math.PI));
                quad(buf, mat, c0.subtract(d0.scale(thick * 1.9)), c0.add(d0.scale(thick * 1.9)),
                        c1.add(d1.scale(thick * 1.9)), c1.subtract(d1.scale(thick * 1.9)), halo, a * 0.3f, a * 0.3f);
                quad(buf, mat, c0.subtract(d0.scale(thick * 0.55)), c0.add(d0.scale(thick * 0.55)),
                        c1.add(d1.scale(thick * 0.55)), c1.subtract(d1.scale(thick * 0.55)), color, a * 0.72f, a * 0.72f);
                quad(buf, mat, c0.subtract(d0.scale(thick * 0.16)), c0.add(d0.scale(thick * 0.16)),
                        c1.add(d1.scale(thick * 0.16)), c1.subtract(d1.scale(thick * 0.16)), core, a * 0.95f, a * 0.95f);
            }
        }
        // Sparks on a golden-angle spiral, every third one gold.
        int sparks = 18;
        for (int i = 0; i < sparks; i++) {
            double ang = i * 2.399963 + p * 2.4;
            // Each spark's height fraction wraps modulo 1, so sparks that reach the top reappear
            // at the bottom.
            double rise = (i * 0.37 + p * 1.4) % 1.0;
            double rad = radius * (0.45 + 0.35 * (i * 13 % 7 / 7.0));
            Vec3 pos = o.add(new Vec3(Math.cos(ang), 0, Math.sin(ang)).scale(rad))
                    .add(up.scale(radius * (1.6 * rise - 0.7)));
            // Spark alpha peaks halfway up its rise and dims near both ends.
            float sa = falloff * (float) (0.4 + 0.6 * Math.sin(rise * Math.PI));
            // i × 7 mod 5 gives 0 to 4, so spark size varies from 0.6 to about 1.27 thickness.
            float s = thick * (0.6f + i * 7 % 5 / 6f);
            quad(buf, mat, pos.add(right.scale(s)), pos.add(up.scale(s)), pos.subtract(right.scale(s)),
                    pos.subtract(up.scale(s)), i % 3 == 0 ? 0xFFD24A : color, sa, sa);
        }
    }

    /** Layered segmented wheel on the ground; style bit 0 flips the spin,
     *  bits 0-1 add segments. */
    private static void spinWheel(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick,
                                   int color, float p, int style) {
        float snap = Math.min(1f, p * 8f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.55);
        int core = towardsWhite(color, 0.55f);
        int halo = dim(color, 0.5f);
        Vec3 u = new Vec3(1, 0, 0), v = new Vec3(0, 0, 1);
        // Over the life the wheel turns 1.7π, about 306 degrees, clockwise or anticlockwise by
        // style bit 0.
        double spin = p * Math.PI * (((style & 1) == 0) ? 1.7 : -1.7);
        // Styles add 0 to 3 segments to the base 4.
        int segs = 4 + (style & 3);
        // The 15-degree gap is split between both ends of each segment.
        double gap = Math.toRadians(15);
        for (int i = 0; i < segs; i++) {
            double a0 = spin + i * Math.PI * 2 / segs + gap * 0.5;
            double a1 = spin + (i + 1) * Math.PI * 2 / segs - gap * 0.5;
            // tailPow 1 ramps each segment's alpha linearly from zero at its leading angle to full
            // at its trailing angle, giving each segment a comet-like look.
            arcBand(buf, mat, o, u, v, a0, a1, radius - thick * 1.9, radius + thick * 1.9, halo, 0.16f * falloff, 1.0f);
            arcBand(buf, mat, o, u, v, a0, a1, radius - thick * 0.85, radius + thick * 0.85, color, 0.52f * falloff, 1.0f);
            arcBand(buf, mat, o, u, v, a0, a1, radius - thick * 0.26, radius + thick * 0.26, core, 0.85f * falloff, 1.0f);
        }
        float inner = radius * 0.42f;
        ringBand(buf, mat, o, u, v, Math.max(0, inner - thick * 0.55), inner + thick * 0.55, color, 0.4f * falloff);
        ringBand(buf, mat, o, u, v, 0, radius * 0.16f, halo, 0.2f * falloff);
    }

    /** Ground field: a wide ring, stacked rings rising above it, spokes and
     *  four rotating inner arcs. */
    private static void domain(BufferBuilder buf, Matrix4f mat, Vec3 o, float radius, float thick,
                                int color, float p) {
        float snap = Math.min(1f, p * 6f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.55);
        int halo = dim(color, 0.5f);
        int core = towardsWhite(color, 0.6f);
        Vec3 u = new Vec3(1, 0, 0), v = new Vec3(0, 0, 1);
        // Ground field: wide low ring.
        float field = radius * (0.35f + 0.65f * Math.min(1f, p * 2.4f));
        ringBand(buf, mat, o, u, v, Math.max(0, field - thick * 2.4), field + thick * 2.4, halo, 0.18f * falloff);
        ringBand(buf, mat, o, u, v, Math.max(0, field - thick * 0.9), field + thick * 0.9, color, 0.52f * falloff);
        ringBand(buf, mat, o, u, v, Math.max(0, field - thick * 0.26), field + thick * 0.26, core, 0.90f * falloff);
        // Stacked rings of the same radius climbing upward, fainter with height.
        int slices = 5;
        for (int i = 1; i <= slices; i++) {
            // The stacked rings rise in 0.15-radius steps. Their alpha drops from 5/6 to 1/6 of
            // 0.30, highest ring faintest.
            float h = radius * 0.15f * i;
            float sa = falloff * (1f - i / (float) (slices + 1)) * 0.30f;
            ringBand(buf, mat, o.add(WORLD_UP.scale(h)), u, v, Math.max(0, field - thick * 0.45), field + thick * 0.45, color, sa);
        }
        // Rotating spokes running out toward the field edge.
        int bolts = 12;
        for (int i = 0; i < bolts; i++) {
            double a = i * Math.PI * 2 / bolts + p * 1.1;
            Vec3 dir = u.scale(Math.cos(a)).add(v.scale(Math.sin(a)));
            // Twelve thin vertical spokes turn 1.1 rad over the life and reach 90% of the field
            // radius.
            beam(buf, mat, o, dir, WORLD_UP, field * 0.9f, thick * 0.14f, halo, 0.20f * falloff);
        }
        // Four rotating arcs on an inner ring.
        double slash = p * Math.PI * 1.5;
        for (int i = 0; i < 4; i++) {
            // The four arcs each span a quarter turn minus 0.17 rad at each end. Together they
            // rotate 1.5π over the life.
            double a0 = slash + i * Math.PI * 0.5 + 0.17;
            double a1 = slash + (i + 1) * Math.PI * 0.5 - 0.17;
            arcBand(buf, mat, o, u, v, a0, a1, Math.max(0, field * 0.62f - thick * 0.6), field * 0.62f + thick * 0.6,
                    color, 0.38f * falloff, 1.0f);
        }
    }

    private static void drawDisc(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 u, Vec3 v,
                                  float radius, int color, float alpha) {
        // Discs too small or too faint are skipped.
        if (radius <= 0.01f || alpha <= 0.01f) return;
        int segs = 16;
        for (int i = 0; i < segs; i++) {
            double a0 = (double) i / segs * Math.PI * 2;
            double a1 = (double) (i + 1) / segs * Math.PI * 2;
            Vec3 d0 = u.scale(Math.cos(a0)).add(v.scale(Math.sin(a0)));
            Vec3 d1 = u.scale(Math.cos(a1)).add(v.scale(Math.sin(a1)));
            // Each wedge is a quad whose first and last corners are both the centre, so it draws
            // as a triangle.
            quad(buf, mat, o, o.add(d0.scale(radius)), o.add(d1.scale(radius)), o, color, alpha, alpha);
        }
    }

    /** Partial arc band whose alpha ramps up toward the end by {@code tailPow}. */
    private static void arcBand(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 u, Vec3 v,
                                double startRad, double endRad, double radIn, double radOut, int color, float alpha, float tailPow) {
        // Uses the same alpha on the inner and outer edges.
        arcBand(buf, mat, o, u, v, startRad, endRad, radIn, radOut, color, alpha, alpha, tailPow);
    }

    /** Arc band with separate inner-edge and outer-edge alpha. */
    private static void arcBand(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 u, Vec3 v,
                                double startRad, double endRad, double radIn, double radOut, int color,
                                float alphaIn, float alphaOut, float tailPow) {
        // A zero-length span would only add invisible quads, so it returns early.
        if (Math.abs(endRad - startRad) < 1.0e-6) return;
        int n = ARC_SEGMENTS;
        for (int i = 0; i < n; i++) {
            double t0 = (double) i / n;
            double t1 = (double) (i + 1) / n;
            double a0 = startRad + (endRad - startRad) * t0;
            double a1 = startRad + (endRad - startRad) * t1;
            // tailPow 0 gives even alpha. Otherwise alpha starts at 0 at the start angle and
            // reaches full at the end. For example, tailPow 0.6 at t = 0.5 gives 0.5^0.6 ≈ 0.66.
            float f0 = tailPow > 0 ? (float) Math.pow(t0, tailPow) : 1f;
            float f1 = tailPow > 0 ? (float) Math.pow(t1, tailPow) : 1f;
            // Normalising keeps the radius exact even if u and v are not exactly perpendicular
            // unit vectors.
            Vec3 d0 = u.scale(Math.cos(a0)).add(v.scale(Math.sin(a0))).normalize();
            Vec3 d1 = u.scale(Math.cos(a1)).add(v.scale(Math.sin(a1))).normalize();
            // The inner edge takes alphaIn and the outer edge alphaOut, each scaled by the angular
            // ramp at its end of the segment.
            quad4(buf, mat, o.add(d0.scale(radIn)), o.add(d0.scale(radOut)), o.add(d1.scale(radOut)), o.add(d1.scale(radIn)),
                    color, alphaIn * f0, alphaOut * f0, alphaOut * f1, alphaIn * f1);
        }
    }

    private static void ringBand(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 u, Vec3 v,
                                 double radIn, double radOut, int color, float alpha) {
        // The directions are not normalised, so u and v must be perpendicular unit vectors. Every
        // caller here passes world axes or the orthonormal look frame.
        int n = RING_SEGMENTS;
        for (int i = 0; i < n; i++) {
            double t0 = (double) i / n * Math.PI * 2;
            double t1 = (double) (i + 1) / n * Math.PI * 2;
            Vec3 d0 = u.scale(Math.cos(t0)).add(v.scale(Math.sin(t0)));
            Vec3 d1 = u.scale(Math.cos(t1)).add(v.scale(Math.sin(t1)));
            quad(buf, mat, o.add(d0.scale(radIn)), o.add(d0.scale(radOut)), o.add(d1.scale(radOut)), o.add(d1.scale(radIn)),
                    color, alpha, alpha);
        }
    }

    private static void beam(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 side,
                             float length, float halfWidth, int color, float alpha) {
        // Seven segments taper the width to 8% and the alpha to 15% at the tip. Halfway along, a
        // half-width of 1 becomes about 0.54 with alpha about 0.58 of the base.
        int n = 7;
        for (int i = 0; i < n; i++) {
            float t0 = (float) i / n;
            float t1 = (float) (i + 1) / n;
            float w0 = halfWidth * (1f - t0 * 0.92f);
            float w1 = halfWidth * (1f - t1 * 0.92f);
            float a0 = alpha * (1f - t0 * 0.85f);
            float a1 = alpha * (1f - t1 * 0.85f);
            Vec3 c0 = o.add(fwd.scale(length * t0));
            Vec3 c1 = o.add(fwd.scale(length * t1));
            quad(buf, mat, c0.subtract(side.scale(w0)), c0.add(side.scale(w0)),
                    c1.add(side.scale(w1)), c1.subtract(side.scale(w1)), color, a0, a1);
        }
    }

    /** Segmented beam that narrows toward the tip.
     *  {@code halfWidth} is the base half-width; {@code tail} (0..1) is how far the
     *  tip tapers to a point (0 = cylindrical, 1 = full cone). */
    private static void beamTail(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 side,
                                 float length, float halfWidth, float tail, int color, float alpha) {
        // Alpha tapers by 90% of the width taper. With tail 0.55 the tip keeps 45% of the width
        // and about 50% of the alpha.
        int n = 7;
        for (int i = 0; i < n; i++) {
            float t0 = (float) i / n;
            float t1 = (float) (i + 1) / n;
            float w0 = halfWidth * (1f - t0 * tail);
            float w1 = halfWidth * (1f - t1 * tail);
            float a0 = alpha * (1f - t0 * (tail * 0.9f));
            float a1 = alpha * (1f - t1 * (tail * 0.9f));
            Vec3 c0 = o.add(fwd.scale(length * t0));
            Vec3 c1 = o.add(fwd.scale(length * t1));
            quad(buf, mat, c0.subtract(side.scale(w0)), c0.add(side.scale(w0)),
                    c1.add(side.scale(w1)), c1.subtract(side.scale(w1)), color, a0, a1);
        }
    }

    /** Ring whose radius wobbles around its circumference, drawn as halo plus core. */
    private static void jaggedRing(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 u, Vec3 v,
                                   double baseRad, double halfW, double coreW, int haloColor, int coreColor,
                                   float alpha, int lobes, double seed) {
        // The halo and core share lobes and seed, so their ragged outlines line up. The core's
        // extra alpha is clamped by alphaByte.
        jaggedRingCore(buf, mat, o, u, v, baseRad, halfW, haloColor, alpha, lobes, seed);
        jaggedRingCore(buf, mat, o, u, v, baseRad, coreW, coreColor, alpha * 1.3f, lobes, seed);
    }

    private static void jaggedRingCore(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 u, Vec3 v,
                                       double baseRad, double halfWidth, int color, float alpha, int lobes, double seed) {
        int n = RING_SEGMENTS;
        for (int i = 0; i < n; i++) {
            double t0 = (double) i / n * Math.PI * 2;
            double t1 = (double) (i + 1) / n * Math.PI * 2;
            // Two harmonics give the ring ragged outlines.
            double j0 = Math.sin(lobes * t0 + seed) * 0.18 + Math.sin((lobes * 2 + 3) * t0 + seed * 1.7) * 0.07;
            double j1 = Math.sin(lobes * t1 + seed) * 0.18 + Math.sin((lobes * 2 + 3) * t1 + seed * 1.7) * 0.07;
            double rIn0 = baseRad * (1 + j0) - halfWidth;
            double rOut0 = baseRad * (1 + j0) + halfWidth;
            double rIn1 = baseRad * (1 + j1) - halfWidth;
            double rOut1 = baseRad * (1 + j1) + halfWidth;
            Vec3 d0 = u.scale(Math.cos(t0)).add(v.scale(Math.sin(t0)));
            Vec3 d1 = u.scale(Math.cos(t1)).add(v.scale(Math.sin(t1)));
            quad(buf, mat, o.add(d0.scale(rIn0)), o.add(d0.scale(rOut0)),
                    o.add(d1.scale(rOut1)), o.add(d1.scale(rIn1)), color, alpha, alpha);
        }
    }

    private static void quad(BufferBuilder buf, Matrix4f mat, Vec3 a, Vec3 b, Vec3 c, Vec3 d,
                             int color, float alphaA, float alphaB) {
        // alphaA goes to the first two corners and alphaB to the last two. That makes the a-b edge
        // and the c-d edge the two ends of a gradient.
        quad4(buf, mat, a, b, c, d, color, alphaA, alphaA, alphaB, alphaB);
    }

    private static void quad4(BufferBuilder buf, Matrix4f mat, Vec3 a, Vec3 b, Vec3 c, Vec3 d,
                              int color, float alphaA, float alphaB, float alphaC, float alphaD) {
        // Alphas are turned into bytes first, so corners that round to 0 count as fully
        // transparent.
        int ai = alphaByte(alphaA), bi = alphaByte(alphaB), ci = alphaByte(alphaC), di = alphaByte(alphaD);
        // A fully transparent quad adds no vertices at all. Either four vertices or none are
        // added, so quads in the buffer stay aligned.
        if (ai == 0 && bi == 0 && ci == 0 && di == 0) return;
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, bl = color & 0xFF;
        buf.addVertex(mat, (float) a.x, (float) a.y, (float) a.z).setColor(r, g, bl, ai);
        buf.addVertex(mat, (float) b.x, (float) b.y, (float) b.z).setColor(r, g, bl, bi);
        buf.addVertex(mat, (float) c.x, (float) c.y, (float) c.z).setColor(r, g, bl, ci);
        buf.addVertex(mat, (float) d.x, (float) d.y, (float) d.z).setColor(r, g, bl, di);
    }

    private static int alphaByte(float a) {
        // Clamps to 0..1 and truncates. For example, 1.1 becomes 255 and 0.5 becomes 127.
        return (int) (Math.max(0f, Math.min(1f, a)) * 255f);
    }

    /**
     * Scales each channel toward black. Any bits above the 24 colour bits are dropped.
     */
    private static int dim(int color, float factor) {
        int r = (int) (((color >> 16) & 0xFF) * factor);
        int g = (int) (((color >> 8) & 0xFF) * factor);
        int b = (int) ((color & 0xFF) * factor);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Moves each channel the fraction t toward 255, truncating. For example, t = 0.5 on 0x204080
     * gives red 143, green 159 and blue 191.
     */
    private static int towardsWhite(int color, float t) {
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        r = (int) (r + (255 - r) * t);
        g = (int) (g + (255 - g) * t);
        b = (int) (b + (255 - b) * t);
        return (r << 16) | (g << 8) | b;
    }

    /** Rodrigues rotation of {@code v} about (unit) {@code axis} by {@code angle}. */
    private static Vec3 rotateAround(Vec3 v, Vec3 axis, double angle) {
        // The axis must be a unit vector, or the result is scaled and skewed. The look direction
        // passed by slash is normalised.
        double cos = Math.cos(angle), sin = Math.sin(angle);
        return v.scale(cos).add(axis.cross(v).scale(sin)).add(axis.scale(axis.dot(v) * (1 - cos)));
    }

    /**
     * Degrees in. Yaw 0 looks along +Z and yaw 90 along −X. Negative pitch looks up, so pitch −90
     * gives (0,1,0).
     */
    private static Vec3 lookVector(float yawDeg, float pitchDeg) {
        double yaw = Math.toRadians(yawDeg);
        double pitch = Math.toRadians(pitchDeg);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(pitch);
        double z = Math.cos(yaw) * Math.cos(pitch);
        return new Vec3(x, y, z).normalize();
    }

    /** Piercing line along the look direction with a ring partway out and
     *  shards scattered along it; the style adds shards. */
    private static void pierce(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                                float length, float thick, int color, float p, int style) {
        // The pierce reaches full strength in the first twelfth of the life. Here the radius is
        // used as the beam length.
        float snap = Math.min(1f, p * 12f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.65);
        int core = towardsWhite(color, 0.82f);
        int halo = dim(color, 0.5f);
        // The halo is seven times the thickness wide, far wider than the other beams, with a
        // gentle 50% taper.
        beamTail(buf, mat, o, fwd, right, length, thick * 7.0f, 0.5f, halo, 0.16f * falloff);
        beamTail(buf, mat, o, fwd, up, length, thick * 7.0f, 0.5f, halo, 0.16f * falloff);
        beamTail(buf, mat, o, fwd, right, length, thick * 1.6f, 0.45f, color, 0.62f * falloff);
        beamTail(buf, mat, o, fwd, up, length, thick * 1.6f, 0.45f, color, 0.62f * falloff);
        beamTail(buf, mat, o, fwd, right, length, thick * 0.5f, 0.35f, core, 0.95f * falloff);
        beamTail(buf, mat, o, fwd, up, length, thick * 0.5f, 0.35f, core, 0.95f * falloff);
        float ringR = length * 0.3f;
        // A white ring of 0.3 length sits 34% of the way out, in the plane facing the look
        // direction.
        Vec3 ringCenter = o.add(fwd.scale(length * 0.34f));
        ringBand(buf, mat, ringCenter, right, up, Math.max(0f, ringR - thick * 0.5f), ringR + thick * 0.5f, 0xFFFFFF,
                0.75f * falloff);
        // The style's low three bits add 0 to 7 shards to the base 6.
        int shards = 6 + (style & 7);
        for (int i = 0; i < shards; i++) {
            // Shards are placed at the centres of equal slices of the beam. They alternate sides
            // and spread further from the axis toward the tip.
            double t = (i + 0.5) / shards;
            double sideSign = i % 2 == 0 ? 1.0 : -1.0;
            Vec3 c = o.add(fwd.scale(length * t * 0.92)).add(right.scale(sideSign * length * 0.07 * (0.4 + t)))
                    .add(up.scale(Math.sin(i * 1.7) * length * 0.08));
            Vec3 ax = fwd.scale(Math.cos(i * 0.9)).add(up.scale(Math.sin(i * 1.3))).normalize();
            // For i = 0 the shard axis equals fwd and the cross product is zero, so right is used
            // as the width direction.
            Vec3 sd = ax.cross(fwd);
            if (sd.lengthSqr() < 1e-6) sd = right;
            sd = sd.normalize();
            // Shard size cycles through 0.6, 0.9 and 1.2 times 5% of the length.
            float s = length * 0.05f * (0.6f + i % 3 * 0.3f);
            float sa = falloff * (0.45f + 0.55f * (i * 11 % 7 / 7f));
            Vec3 tip = ax.scale(s * 2.8);
            // Each shard narrows to 15% width at its forward end and fades from 0.9 to 0.1 of its
            // alpha.
            quad4(buf, mat, c.subtract(sd.scale(s)).subtract(tip), c.add(sd.scale(s)).subtract(tip),
                    c.add(sd.scale(s * 0.15f)).add(tip), c.subtract(sd.scale(s * 0.15f)).add(tip), color,
                    sa * 0.9f, sa * 0.9f, sa * 0.1f, sa * 0.1f);
        }
    }

    /** Thin shaft along the look direction ending in a spearhead on its front half. */
    private static void spear(BufferBuilder buf, Matrix4f mat, Vec3 o, Vec3 fwd, Vec3 right, Vec3 up,
                              float length, float thick, int color, float p) {
        float snap = Math.min(1f, p * 14f);
        float falloff = snap * (float) Math.pow(1.0 - p, 0.55);
        int core = towardsWhite(color, 0.85f);
        int halo = dim(color, 0.45f);
        // A thin two-plane shaft in halo and core layers, with no body layer, runs the full
        // length.
        beamTail(buf, mat, o, fwd, right, length, thick * 0.42f, 0.55f, halo, 0.45f * falloff);
        beamTail(buf, mat, o, fwd, up, length, thick * 0.42f, 0.55f, halo, 0.45f * falloff);
        beamTail(buf, mat, o, fwd, right, length, thick * 0.14f, 0.55f, core, 0.85f * falloff);
        beamTail(buf, mat, o, fwd, up, length, thick * 0.14f, 0.55f, core, 0.85f * falloff);
        // The spearhead covers the front half, from the midpoint to the tip.
        Vec3 base = o.add(fwd.scale(length * 0.5f));
        Vec3 tip = o.add(fwd.scale(length));
        // Both the second and fourth corners are the tip, so each quad draws as a triangle,
        // brighter toward the point. Two planes give it width from every side.
        quad4(buf, mat, base.add(right.scale(thick * 1.9f)), tip, base.subtract(right.scale(thick * 1.9f)), tip, color,
                0.55f * falloff, 0.92f * falloff, 0.55f * falloff, 0.92f * falloff);
        quad4(buf, mat, base.add(up.scale(thick * 1.9f)), tip, base.subtract(up.scale(thick * 1.9f)), tip, color,
                0.55f * falloff, 0.92f * falloff, 0.55f * falloff, 0.92f * falloff);
        quad4(buf, mat, base.add(right.scale(thick * 0.7f)), tip, base.subtract(right.scale(thick * 0.7f)), tip, core,
                0.7f * falloff, 0.95f * falloff, 0.7f * falloff, 0.95f * falloff);
    }
}
