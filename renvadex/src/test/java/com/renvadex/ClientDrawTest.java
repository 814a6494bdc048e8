/*
 * Drives the client to render frames and checks what they record: HUD text and draw operations
 * from GuiGraphics.ops, level meshes from BufferUploader.DRAWS, and packets sent to the client
 * from PacketDistributor.DELIVERED. Each test sets up server-side state on player, ticks or
 * presses keys, then renders with the shared Minecraft instance and reads the recorded calls.
 * Because that instance, the held item and the open menu carry over between tests, putKatanaAway
 * resets them after each one. PoseSpy and sentToClient take snapshots at a chosen moment, so
 * callers record the delivery count or register the spy before acting.
 */
package com.renvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icylib.upgrade.UpgradeUIHelper;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.renvadex.client.SkillKeyMappings;
import com.renvadex.client.SkillVfxClient;
import com.renvadex.client.SkillVfxRenderer;
import com.renvadex.client.ult.UltPlayerAnimation;
import com.renvadex.event.AwarenessEffectHandler;
import com.renvadex.network.ClientboundSkillVfxPayload;
import com.renvadex.network.ClientboundUltStartPayload;
import com.renvadex.registry.ModItems;
import com.renvadex.skill.SkillSetRegistry;
import com.renvadex.skill.SkillState;
import com.renvadex.skill.SkillUtils;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class ClientDrawTest extends PlayerScene {
    /**
     * One Minecraft instance serves all tests, so screens and options set here persist unless
     * reset.
     */
    private final Minecraft mc = Minecraft.getInstance();

    /** Sees the pose a player is drawn with, after the mod's RenderPlayerEvent.Pre listener. */
    public static final class PoseSpy {
        /**
         * Holds a copy of the pose matrix, because the pose stack keeps changing after the event
         * returns.
         */
        Matrix4f seen;

        /**
         * LOWEST priority runs this listener after higher-priority listeners, so it sees the pose
         * those listeners changed.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void onPre(RenderPlayerEvent.Pre event) {
            seen = new Matrix4f(event.getPoseStack().last().pose());
        }
    }

    @AfterEach
    void putKatanaAway() {
        hold(ItemStack.EMPTY);
        ticks(1);
        mc.setScreen(null);
        UpgradeUIHelper.closeMenu(player);
    }

    private List<Object> sentToClient(int from) {
        List<Object> out = new ArrayList<>();
        // from is the delivery count taken before the action, so the slice holds only packets sent
        // by that action; only deliveries that are not to the server are kept.
        for (PacketDistributor.Delivery d : PacketDistributor.DELIVERED.subList(from, PacketDistributor.DELIVERED.size())) {
            if (!d.toServer()) out.add(d.payload());
        }
        return out;
    }

    private void equipFeriet(int pieces) {
        var curios = CuriosApi.getCuriosInventory(player).orElseThrow();
        List<DeferredHolder<Item, Item>> set = List.of(ModItems.FERIET_II_AWARENESS_1, ModItems.FERIET_II_AWARENESS_2,
                ModItems.FERIET_II_AWARENESS_3, ModItems.FERIET_II_AWARENESS_4);
        // Puts piece i into slot 0 of the curio slot awareness_(i + 1); more than four pieces
        // would throw from List.get, and a later call overwrites the slots an earlier one filled.
        for (int i = 0; i < pieces; i++) curios.setStack("awareness_" + (i + 1), 0, new ItemStack(set.get(i).get()));
    }

    @Test
    void j25_combatHudDrawsOrbsEnergyAndBuffTimers() {
        enterCombat(new ItemStack(ModItems.HONGLIAN.get()));
        // Presses the first hotbar key and then shift, and waits five ticks, so orbs, energy and a
        // dodge cooldown exist to be drawn.
        press(mc.options.keyHotbarSlots[0]);
        press(mc.options.keyShift);
        ticks(5);
        SkillState state = SkillUtils.state(player);
        GuiGraphics g = mc.renderGui(DeltaTracker.ONE);

        List<String> texts = g.strings();
        assertTrue(texts.contains("Combat Mode") && texts.contains("Stored"), texts.toString());
        assertTrue(texts.stream().anyMatch(t -> t.matches("Dodge cooldown: \\d+\\.\\ds")), texts.toString());
        // Neither the mod id nor a percent sign may appear in any drawn string.
        assertTrue(texts.stream().noneMatch(t -> t.contains("icy_punishing") || t.contains("%")), texts.toString());
        long orbIcons = g.ops.stream().filter(o -> o.kind().equals("sprite")
                && o.texture().getPath().matches("honglian/(red|yellow|blue)")).count();
        // Each orb is drawn as one red, yellow or blue sprite, so the icon count equals the orb
        // count in the state.
        assertEquals(state.getOrbs().size(), orbIcons);
        assertTrue(g.ops.stream().anyMatch(o -> o.kind().equals("sprite") && o.texture().getPath().equals("honglian/ult")));
        // The bar is 158 wide scaled by energy over the ultimate cost, capped at full and
        // truncated; for example, 50 energy against a cost of 100 gives 79.
        int fill = (int) (158 * Math.min(1f, state.getEnergy() / (float) SkillSetRegistry.find(player).ultimateEnergyCost()));
        assertTrue(fill > 0);
        assertTrue(g.ops.stream().anyMatch(o -> o.kind().equals("fill") && o.x2() - o.x1() == fill
                && (o.color() == 0xFFFF7A2F || o.color() == 0xFFFFD700)));
    }

    @Test
    void signalOrbHudDrawsNothingOutOfCombatMode() {
        hold(new ItemStack(ModItems.HONGLIAN.get()));
        ticks(1);
        // Holding the weapon without entering combat mode draws nothing at all.
        assertEquals(List.of(), mc.renderGui(DeltaTracker.ONE).ops);

        press(SkillKeyMappings.COMBAT);
        // hideGui is restored in finally so a failed assert can't leave the HUD hidden for later
        // tests.
        mc.options.hideGui = true;
        try {
            assertEquals(List.of(), mc.renderGui(DeltaTracker.ONE).ops);
        } finally {
            mc.options.hideGui = false;
        }
        assertTrue(mc.renderGui(DeltaTracker.ONE).strings().contains("Combat Mode"));

        hold(ItemStack.EMPTY);
        ticks(1);
        // Putting the weapon away ends the HUD even though combat mode was toggled on.
        assertEquals(List.of(), mc.renderGui(DeltaTracker.ONE).ops);
    }

    @Test
    void j26_castSkillVfxIsKeptAndDrawn() {
        enterCombat(new ItemStack(ModItems.HONGLIAN.get()));
        // Pruning with the largest possible time leaves the client effect list holding only
        // effects from this test.
        SkillVfxClient.prune(Long.MAX_VALUE);
        int from = PacketDistributor.DELIVERED.size();
        press(mc.options.keyHotbarSlots[0]);

        ClientboundSkillVfxPayload vfx = sentToClient(from).stream().filter(p -> p instanceof ClientboundSkillVfxPayload)
                .map(p -> (ClientboundSkillVfxPayload) p).findFirst().orElseThrow();
        // The client keeps an effect whose shape, color and radius match the payload the server
        // sent.
        assertTrue(SkillVfxClient.snapshot().stream().anyMatch(f -> f.shape() == vfx.shape() && f.color() == vfx.color()
                && f.radius() == vfx.radius()));
        BufferUploader.DRAWS.clear();
        mc.renderLevel(DeltaTracker.ONE);
        assertFalse(BufferUploader.DRAWS.isEmpty());
        BufferUploader.Draw draw = BufferUploader.DRAWS.get(0);
        assertEquals(DefaultVertexFormat.POSITION_COLOR, draw.mesh().format());
        assertTrue(draw.mesh().vertices().size() >= 4);
        // Effects are drawn as position and color quads with blending on and depth writes off.
        assertTrue(draw.blend() && !draw.depthMask());
        // every ray of a ray effect has width, the two along the right axis included
        SkillVfxClient.prune(Long.MAX_VALUE);
        // A ray effect built directly on the client, with no server cast, isolates the ray
        // geometry.
        SkillVfxClient.add(new ClientboundSkillVfxPayload(SkillVfxRenderer.SHAPE_RAY, (byte) 0, 0, 0, 0, 0, 0, 2, 0.1F, 0xFFFFFF, 60000, -1));
        BufferUploader.DRAWS.clear();
        mc.renderLevel(DeltaTracker.ONE);
        List<BufferBuilder.Vertex> v = BufferUploader.DRAWS.get(0).mesh().vertices();
        // Steps four vertices at a time and treats each group as a quad; its first two corners
        // must differ, so no ray collapses to zero width.
        for (int q = 0; q < v.size(); q += 4) {
            BufferBuilder.Vertex a = v.get(q), b = v.get(q + 1);
            assertTrue(Math.abs(a.x - b.x) + Math.abs(a.y - b.y) + Math.abs(a.z - b.z) > 1e-6, "quad " + q / 4);
        }
    }

    @Test
    void j27_ultTurnsTheBodyPosesTheArmsAndRecoloursThenClearsTrails() throws InterruptedException {
        enterCombat(new ItemStack(ModItems.HONGYING.get()));
        SkillVfxClient.prune(Long.MAX_VALUE);
        PoseSpy spy = new PoseSpy();
        NeoForge.EVENT_BUS.register(spy);
        try {
            mc.renderLevel(DeltaTracker.ONE);
            // A yaw rotation about the Y axis makes m20 nonzero, so 0 here means the body is not
            // turned before the ult.
            assertEquals(0f, spy.seen.m20(), 1e-6f);

            // Setting energy to 100 lets the ult key cast, and the client receives a start payload
            // for this player.
            SkillUtils.state(player).setEnergy(100);
            int from = PacketDistributor.DELIVERED.size();
            press(SkillKeyMappings.ULT);
            assertTrue(sentToClient(from).contains(new ClientboundUltStartPayload(player.getUUID(), 108)));
            // Sleeps so that real time passes before the next frame is drawn.
            Thread.sleep(300);
            mc.renderLevel(DeltaTracker.ONE);
            assertTrue(Math.abs(spy.seen.m20()) > 1e-4f, "body yaw applied");
        } finally {
            // Unregistering in finally keeps the spy from seeing frames drawn by later tests.
            NeoForge.EVENT_BUS.unregister(spy);
        }
        PlayerModel<LocalPlayer> model = new PlayerModel<>();
        model.setupAnim(local, 0, 0, 0, 0, 0);
        // Applies the ult pose to a fresh model: the right arm gets a z rotation and lowered
        // position, and the sleeve copies the arm's rotation.
        UltPlayerAnimation.apply(model, local);
        assertNotEquals(0f, model.rightArm.zRot);
        assertTrue(model.rightArm.y > 2f);
        assertEquals(model.rightArm.zRot, model.rightSleeve.zRot);

        ticks(22);
        // After 22 ticks exactly two shape-20 trails exist, in the two ult colors in this order.
        List<Integer> trails = SkillVfxClient.snapshot().stream().filter(f -> f.shape() == 20).map(SkillVfxClient.Fx::color).toList();
        assertEquals(List.of(0xFF3B4D, 0xFFFFFF), trails);
        ticks(70);
        trails = SkillVfxClient.snapshot().stream().filter(f -> f.shape() == 20).map(SkillVfxClient.Fx::color).toList();
        // Seventy ticks later one shape-20 trail remains and it has neither ult color, so the ult
        // trails are gone.
        assertEquals(1, trails.size());
        assertFalse(trails.contains(0xFF3B4D) || trails.contains(0xFFFFFF));
    }

    @Test
    void j31_upgradeScreenBackgroundIsGradientOrAnimatedFrames() throws Exception {
        // Both the client and server players hold the weapon in the off hand while the main hand
        // holds the item whose use opens the upgrade screen.
        local.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.HONGLIAN.get()));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.HONGLIAN.get()));
        hold(new ItemStack(ModItems.HUMANITY_STANDS_HERE.get()));
        player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
        GuiGraphics g = mc.renderGui(DeltaTracker.ONE);
        GuiGraphics.Op bg = g.ops.stream().filter(o -> o.kind().equals("gradient")).findFirst().orElseThrow();
        assertEquals(List.of(0xCC0A0F14, 0xE0141A21), List.of(bg.color(), bg.color2()));
        // A half-transparent black box spans offsets 54,80 to 122,134 from the background's
        // top-left corner.
        assertTrue(g.ops.stream().anyMatch(o -> o.kind().equals("fill") && o.color() == 0x80000000
                && o.x1() == bg.x1() + 54 && o.y1() == bg.y1() + 80 && o.x2() == bg.x1() + 122 && o.y2() == bg.y1() + 134));

        Path pack = Files.createTempDirectory("frames");
        Path gui = Files.createDirectories(pack.resolve("assets/icy_punishing/textures/gui"));
        Files.write(gui.resolve("upgrade_frame_000.png"), new byte[] {1});
        Files.write(gui.resolve("upgrade_frame_001.png"), new byte[] {1});
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        // The temporary directory is added on a class loader set as the thread's context loader,
        // so the screen can find the two frame files as resources.
        try (URLClassLoader withPack = new URLClassLoader(new URL[] {pack.toUri().toURL()}, before)) {
            Thread.currentThread().setContextClassLoader(withPack);
            // Using the item again reopens the screen, now with frames available.
            player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                GuiGraphics frame = mc.renderGui(DeltaTracker.ONE);
                assertTrue(frame.ops.stream().noneMatch(o -> o.kind().equals("gradient")));
                frame.ops.stream().filter(o -> o.kind().equals("blit")).forEach(o -> shown.add(o.texture().getPath()));
            }
            // Each render blits one frame, in order, and after the last it starts over at the
            // first, with no gradient drawn.
            assertEquals(List.of("textures/gui/upgrade_frame_000.png", "textures/gui/upgrade_frame_001.png",
                    "textures/gui/upgrade_frame_000.png", "textures/gui/upgrade_frame_001.png"), shown);
        } finally {
            // Restores the previous context class loader even if an assert fails.
            Thread.currentThread().setContextClassLoader(before);
        }
    }

    @Test
    void j32_ferietHealsCountChargesThatTheChargeHudShows() {
        equipFeriet(4);
        player.setHealth(5);
        // With four pieces worn and health below max, each of the three heals adds one charge.
        for (int i = 0; i < 3; i++) player.heal(1);
        assertEquals(3, AwarenessEffectHandler.ferietChargeCount.get(player));
        GuiGraphics g = mc.renderGui(DeltaTracker.ONE);
        assertTrue(g.strings().contains("Feriet Charge: 3/5"), g.strings().toString());
        // The charge bar at 3 of 5 charges is a gold fill 36 wide.
        assertTrue(g.ops.stream().anyMatch(o -> o.kind().equals("fill") && o.color() == 0xFFFFD700 && o.x2() - o.x1() == 36));
    }

    @Test
    void chargeHudDrawsNothingWithoutCharges() {
        equipFeriet(3);
        player.setHealth(5);
        player.heal(1);
        // With only three pieces worn, a heal adds no charge line to the HUD.
        assertTrue(mc.renderGui(DeltaTracker.ONE).strings().stream().noneMatch(s -> s.contains("Charge")));

        equipFeriet(4);
        // Five heals with the full set leave no charge line on the HUD, and one allay spawns
        // within 3 blocks of the player.
        for (int i = 0; i < 5; i++) player.heal(1);
        assertTrue(mc.renderGui(DeltaTracker.ONE).strings().stream().noneMatch(s -> s.contains("Charge")));
        assertEquals(1, level.getEntitiesOfClass(Allay.class, player.getBoundingBox().inflate(3), a -> true).size());
    }
}
