// Stand-in for Minecraft's client (Minecraft): the client's state, its registries from the client events, and frame drawing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    /** Set by the host: the client's player and its client-side level. */
    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    /** The camera the level stages are drawn from; the host moves it. */
    public final Camera camera = new Camera();
    /** The integrated server, set by the host. */
    public MinecraftServer singleplayerServer;

    /** HUD layers in draw order (vanilla ones, then those mods insert through RegisterGuiLayersEvent). */
    public final List<RegisterGuiLayersEvent.NamedLayer> guiLayers = new ArrayList<>();
    /** Entity renderer providers from EntityRenderersEvent.RegisterRenderers. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    /** Item client extensions from RegisterClientExtensionsEvent. */
    public final Map<Item, IClientItemExtensions> itemExtensions = new LinkedHashMap<>();

    private final Map<EntityType<?>, EntityRenderer<?>> rendererInstances = new HashMap<>();
    private final Window window = new Window();
    private final ResourceManager resourceManager = new ResourceManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    private Minecraft() {
        guiLayers.add(new RegisterGuiLayersEvent.NamedLayer(VanillaGuiLayers.HOTBAR, (g, d) -> { }));
    }

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    /**
     * The client's key handling within a tick (the host calls it after ClientTickEvent.Pre): with no screen open,
     * a queued hotbar key click selects that slot (one per key and tick), and each queued attack click is posted
     * as InputEvent.InteractionKeyMappingTriggered.
     */
    public void handleKeybinds() {
        if (screen != null) return;
        for (int i = 0; i < 9; i++) {
            if (options.keyHotbarSlots[i].consumeClick() && player != null) player.getInventory().selected = i;
        }
        while (options.keyAttack.consumeClick()) {
            NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(options.keyAttack));
        }
    }

    /** Opens a screen (null closes it), sizing it to the GUI. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    /** The renderer registered for the entity's type (made once per type), or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getEntityRenderer(T entity) {
        EntityType<?> type = entity.getType();
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) entityRenderers.get(type);
        if (provider == null) return null;
        return (EntityRenderer<T>) rendererInstances.computeIfAbsent(type,
                t -> provider.create(new EntityRendererProvider.Context()));
    }

    /**
     * Draws one level frame from the camera, posting RenderLevelStageEvent for each stage in order. Just before
     * AFTER_ENTITIES the client level's entities are drawn, each translated to its place relative to the camera:
     * players between RenderPlayerEvent.Pre and Post, other entities by their registered renderer into
     * renderBuffers().bufferSource().
     */
    public PoseStack renderLevel(DeltaTracker delta) {
        float partialTick = delta.getGameTimeDeltaPartialTick(false);
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES && level != null) {
                for (Entity entity : level.getAllEntities()) {
                    renderEntity(entity, partialTick, pose, buffers);
                }
                buffers.endBatch();
            }
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, camera, delta));
        }
        return pose;
    }

    private <T extends Entity> void renderEntity(T entity, float partialTick, PoseStack pose,
                                                 MultiBufferSource.BufferSource buffers) {
        Vec3 at = entity.getPosition(partialTick).subtract(camera.getPosition());
        pose.pushPose();
        pose.translate(at.x, at.y, at.z);
        if (entity instanceof Player p) {
            if (!NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, pose)).isCanceled()) {
                NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p, pose));
            }
        } else {
            EntityRenderer<T> renderer = getEntityRenderer(entity);
            if (renderer != null) {
                renderer.render(entity, Mth.rotLerp(partialTick, entity.yRotO, entity.getYRot()), partialTick, pose,
                        buffers, LightTexture.FULL_BRIGHT);
            }
        }
        pose.popPose();
    }

    /**
     * Draws one GUI frame and returns what was drawn: RenderGuiEvent.Pre, the HUD layers in order
     * (unless Pre was cancelled), RenderGuiEvent.Post, then the open screen.
     */
    public GuiGraphics renderGui(DeltaTracker delta) {
        GuiGraphics g = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        if (!NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(g, delta)).isCanceled()) {
            for (RegisterGuiLayersEvent.NamedLayer layer : guiLayers) {
                layer.layer().render(g, delta);
            }
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, delta));
        }
        if (screen != null) screen.render(g, 0, 0, delta.getGameTimeDeltaPartialTick(false));
        return g;
    }
}
