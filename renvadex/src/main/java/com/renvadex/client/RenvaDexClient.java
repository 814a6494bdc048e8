/*
 * Wires the mod's client-only rendering into NeoForge's mod-bus lifecycle events. Client setup
 * installs a screen renderer into UpgradeScreenRendererManager and adds a player-render listener
 * to the game bus. Entity-renderer registration binds one entity type to TianlangBladeRenderer.
 * Client-extension registration gives every katana item an IClientItemExtensions whose custom
 * renderer is an ObjKatanaRenderer built from an OBJ model and a PNG texture under model/katana/.
 * Each extension builds its renderer on the first getCustomRenderer call and reuses it afterwards.
 * Most items go through registerKatana, which derives both resource paths from one base name,
 * while a few are written out inline.
 */
package com.renvadex.client;

import com.icylib.client.upgrade.UpgradeScreenRendererManager;
import com.renvadex.client.entity.TianlangBladeRenderer;
import com.renvadex.client.obj.ObjKatanaRenderer;
import com.renvadex.client.ult.UltPlayerAnimation;
import com.renvadex.registry.ModEntities;
import com.renvadex.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The handlers are subscribed on the mod event bus and only for the client distribution, so they
 * receive lifecycle and registration events but are not subscribed on a dedicated server.
 */
@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RenvaDexClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this lambda on the main thread instead of during parallel mod setup,
        // and both steps write global state: a static renderer slot and the game event bus.
        event.enqueueWork(() -> {
            UpgradeScreenRendererManager.setRenderer(new UpgradeScreenRenderer());
            // This listener goes on NeoForge.EVENT_BUS, the game bus, not the mod bus this class
            // is subscribed to, so the annotation does not pick it up and it has to be added by
            // hand.
            NeoForge.EVENT_BUS.addListener(UltPlayerAnimation::onRenderPlayerPre);
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference serves as a factory that the game calls later with a renderer
        // context, so no renderer instance is created at registration time.
        event.registerEntityRenderer(ModEntities.TIANLANG_BLADE.get(), TianlangBladeRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // This block and the inline blocks below follow the same pattern as registerKatana, but
        // they call the two-argument ObjKatanaRenderer constructor with no holdCenter flag. The
        // TIANLANG block also subclasses the renderer.
        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The null check makes creation lazy: the first call builds the renderer, and the
                // field keeps it for every later call. The field belongs to this extension object,
                // so each item holds its own renderer instance.
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/hongying_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/hongying_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.HONGYING.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/honglian_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/honglian_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.HONGLIAN.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/kyuuji_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/kyuuji_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.KYUUJI.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/tachi_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/tachi_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.TACHI.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/hugotou_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/hugotou_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.HUGOTOU.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/mumei_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/mumei_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.MUMEI.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    // An anonymous subclass lets this one item filter by display context before
                    // the shared OBJ drawing runs.
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/tianlang_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/tianlang_blade.png")) {
                        // Not drawn in the left hand
                        @Override
                        public void renderByItem(ItemStack stack, ItemDisplayContext ctx,
                                PoseStack poseStack, MultiBufferSource buffer,
                                int light, int overlay) {
                            // Only the two left-hand contexts return early. Every other context,
                            // such as the right hand, the GUI or a dropped item, falls through
                            // unchanged.
                            if (ctx == ItemDisplayContext.THIRD_PERSON_LEFT_HAND
                                    || ctx == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {
                                return;
                            }
                            // Delegating with the original arguments keeps the base renderer's
                            // transforms, lighting and overlay for every context that is drawn.
                            super.renderByItem(stack, ctx, poseStack, buffer, light, overlay);
                        }
                    };
                }
                return renderer;
            }
        }, ModItems.TIANLANG.get());

        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/yingda_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/yingda_blade.png")
                    );
                }
                return renderer;
            }
        }, ModItems.YINGDA.get());

        // From here on, paths come from the base name. For example, "zhuhua_c1" becomes
        // model/katana/zhuhua_c1_blade.obj and model/katana/zhuhua_c1_blade.png in the
        // icy_punishing namespace, so the asset files must follow that naming.
        registerKatana(event, ModItems.ZHUHUA_C1, "zhuhua_c1");
        registerKatana(event, ModItems.ZHUHUA_C2, "zhuhua_c2");
        registerKatana(event, ModItems.ZHUHUA_C3, "zhuhua_c3");
        registerKatana(event, ModItems.ZHUHUA_C4, "zhuhua_c4");

        registerKatana(event, ModItems.SARARIEL_C1, "sarariel_c1");
        registerKatana(event, ModItems.SARARIEL_C2, "sarariel_c2");
        registerKatana(event, ModItems.SARARIEL_C3, "sarariel_c3");
        registerKatana(event, ModItems.SARARIEL_C4, "sarariel_c4");

        registerKatana(event, ModItems.FENYING, "fenying");
        registerKatana(event, ModItems.LUPERCALIA, "lupercalia");
        registerKatana(event, ModItems.CANGUANG, "canguang");
        registerKatana(event, ModItems.GULINFENGREN, "gulinfengren");
        registerKatana(event, ModItems.MUSEYIDIAN, "museyidian");
        registerKatana(event, ModItems.FLORANUM, "floranum");

        // Rendered with holdCenter
        registerKatana(event, ModItems.LEIMIER, "leimier", true);
        registerKatana(event, ModItems.LAITENING, "laitening", true);
        registerKatana(event, ModItems.ASITELIYA, "asiteliya", true);
        registerKatana(event, ModItems.LIESUN, "liesun", true);
        registerKatana(event, ModItems.HUALUN, "hualun", true);
        registerKatana(event, ModItems.LIANXI, "lianxi", true);
        registerKatana(event, ModItems.ZIYUAN, "ziyuan", true);
        registerKatana(event, ModItems.CHUNBAISHENGZAN, "chunbaishengzan", true);
        registerKatana(event, ModItems.YINYEJINGHONG, "yinyejinghong", true);
        registerKatana(event, ModItems.XURI, "xuri", true);
        registerKatana(event, ModItems.XUNYEZHIHU, "xunyezhihu", true);
        registerKatana(event, ModItems.XIAYE, "xiaye", true);
        registerKatana(event, ModItems.REXIAHONGXIAN, "rexiahongxian", true);
    }

    /**
     * This overload covers the common case and forwards holdCenter as false for every call above
     * that has no fourth argument.
     */
    private static void registerKatana(RegisterClientExtensionsEvent event, DeferredHolder<Item, Item> item, String name) {
        registerKatana(event, item, name, false);
    }

    /**
     * It registers one lazily built renderer for the item. name and holdCenter are captured by the
     * anonymous class and read only on the first getCustomRenderer call. item.get() resolves the
     * deferred holder right away, so the item must already be registered when the
     * client-extensions event fires.
     */
    private static void registerKatana(RegisterClientExtensionsEvent event, DeferredHolder<Item, Item> item, String name, boolean holdCenter) {
        event.registerItem(new IClientItemExtensions() {
            private BlockEntityWithoutLevelRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    // The three-argument constructor passes holdCenter through, which is the only
                    // place where that flag reaches ObjKatanaRenderer.
                    renderer = new ObjKatanaRenderer(
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/" + name + "_blade.obj"),
                        ResourceLocation.fromNamespaceAndPath("icy_punishing", "model/katana/" + name + "_blade.png"),
                        holdCenter
                    );
                }
                return renderer;
            }
        }, item.get());
    }
}
