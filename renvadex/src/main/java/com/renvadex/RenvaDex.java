/*
 * Acts as the mod's entry point. The constructor attaches every deferred registry and the recipe
 * serializers to the mod bus, hooks common setup, subscribes this object and seven handler
 * instances to the game event bus, and registers the common config. Common setup then runs once
 * the registries are filled. It gives every awareness item a quality equal to its rank and assigns
 * fixed qualities to the named weapons and materials. It also records what each nut pack,
 * experience container and skill point item is worth, and then bootstraps the skill set registry.
 */
package com.renvadex;

import com.icylib.quality.ItemQualityRegistry;
import com.icylib.upgrade.PlayerUpgradeItems;
import com.renvadex.config.RenvaDexConfig;
import com.renvadex.recipe.ModRecipes;
import com.renvadex.registry.ModAttachments;
import com.renvadex.registry.ModAwarenessSlots;
import com.renvadex.registry.ModCreativeTabs;
import com.renvadex.registry.ModEffects;
import com.renvadex.registry.ModEntities;
import com.renvadex.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(RenvaDex.MODID)
public class RenvaDex {
    public static final String MODID = "icy_punishing";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs once during mod loading with the mod-specific bus. Registered objects cannot be fetched
     * with get() here, because deferred registries are only filled after construction, so every
     * item lookup waits for commonSetup.
     */
    public RenvaDex(IEventBus modBus, ModContainer modContainer) {
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);
        ModAwarenessSlots.register(modBus);
        ModEffects.register(modBus);
        ModEntities.register(modBus);
        ModAttachments.register(modBus);
        ModRecipes.SERIALIZERS.register(modBus);

        // FMLCommonSetupEvent is a mod lifecycle event, so its listener goes on the mod bus and
        // not on the game bus.
        modBus.addListener(this::commonSetup);

        // Registering this instance is what lets the instance method onServerStarting receive
        // ServerStartingEvent; each handler below is subscribed the same way, as a new object.
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(new com.renvadex.event.SkillCombatHandler());
        NeoForge.EVENT_BUS.register(new com.renvadex.event.AwarenessEffectHandler());
        NeoForge.EVENT_BUS.register(new com.renvadex.event.AwarenessDropHandler());
        NeoForge.EVENT_BUS.register(new com.renvadex.event.AwarenessStatsHandler());
        NeoForge.EVENT_BUS.register(new com.renvadex.event.HyperCalculationSpaceHandler());
        NeoForge.EVENT_BUS.register(new com.renvadex.event.WeaponSkillHandler());
        NeoForge.EVENT_BUS.register(new com.renvadex.event.ProgressionDropHandler());

        // The subdirectory is created before registerConfig because the config path below points
        // inside it. A failure is only logged, so loading continues and registration is still
        // attempted.
        try {
            java.nio.file.Files.createDirectories(net.neoforged.fml.loading.FMLPaths.CONFIGDIR.get().resolve("icy"));
        } catch (java.io.IOException e) {
            LOGGER.warn("Failed to create config subdirectory 'icy'", e);
        }
        // Stores the common config as icy/icy_punishing-common.toml inside the config folder, with
        // RenvaDexConfig.SPEC defining its layout.
        modContainer.registerConfig(
                net.neoforged.fml.config.ModConfig.Type.COMMON,
                RenvaDexConfig.SPEC,
                "icy/icy_punishing-common.toml");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread, because common setup may run off it.
        event.enqueueWork(() -> {
            // Every registered item is scanned, so any AwarenessItem gets a quality equal to its
            // getRank() without being listed in registerQualities.
            ModItems.ITEMS.getEntries().forEach(holder -> {
                net.minecraft.world.item.Item item = holder.get();
                if (item instanceof com.renvadex.core.AwarenessItem aItem) {
                    ItemQualityRegistry.register(item, aItem.getRank());
                }
            });
            // The skill set registry is bootstrapped last, after all qualities and resource values
            // have been recorded.
            registerQualities();
            registerUpgradeResources();
            com.renvadex.skill.SkillSetRegistry.bootstrap();
            LOGGER.info("Icy Punishing v1.0.1 (NeoForge 1.21.1) loaded successfully!");
            LOGGER.info("Awareness slots registered: 6");
        });
    }

    /**
     * Maps each consumable to the amount it grants through PlayerUpgradeItems. Nut packs run from
     * 10000 to 200000, experience containers from 1000 to 50000, and the skill point item gives 1.
     * For example, a large nut pack is worth five small ones (50000 / 10000).
     */
    private void registerUpgradeResources() {
        PlayerUpgradeItems.registerNutItem(ModItems.NUT_PACK_SMALL.get(), 10000);
        PlayerUpgradeItems.registerNutItem(ModItems.NUT_PACK_MEDIUM.get(), 20000);
        PlayerUpgradeItems.registerNutItem(ModItems.NUT_PACK_LARGE.get(), 50000);
        PlayerUpgradeItems.registerNutItem(ModItems.NUT_PACK_XLARGE.get(), 100000);
        PlayerUpgradeItems.registerNutItem(ModItems.NUT_PACK_XXLARGE.get(), 200000);

        PlayerUpgradeItems.registerExpItem(ModItems.EXP_CONTAINER_SMALL.get(), 1000);
        PlayerUpgradeItems.registerExpItem(ModItems.EXP_CONTAINER_MEDIUM.get(), 5000);
        PlayerUpgradeItems.registerExpItem(ModItems.EXP_CONTAINER_LARGE.get(), 20000);
        PlayerUpgradeItems.registerExpItem(ModItems.EXP_CONTAINER_XLARGE.get(), 50000);

        PlayerUpgradeItems.registerSkillPointItem(ModItems.SKILL_POINT.get(), 1);
    }

    /**
     * Assigns fixed quality tiers by hand. Named weapons run from 2 to 5, and a group of items
     * shares tier 6. Materials, nut packs and experience containers climb from 2 to 4 as their
     * grade or size rises, with the plain nut at 1.
     */
    private void registerQualities() {
        ItemQualityRegistry.register(ModItems.TACHI.get(), 2);
        ItemQualityRegistry.register(ModItems.HUGOTOU.get(), 3);
        ItemQualityRegistry.register(ModItems.MUMEI.get(), 4);
        ItemQualityRegistry.register(ModItems.KYUUJI.get(), 5);

        ItemQualityRegistry.register(ModItems.HONGLIAN.get(), 6);
        ItemQualityRegistry.register(ModItems.HONGYING.get(), 6);
        ItemQualityRegistry.register(ModItems.TIANLANG.get(), 6);
        ItemQualityRegistry.register(ModItems.YINGDA.get(), 6);
        ItemQualityRegistry.register(ModItems.ZHUHUA_C1.get(), 6);
        ItemQualityRegistry.register(ModItems.ZHUHUA_C2.get(), 6);
        ItemQualityRegistry.register(ModItems.ZHUHUA_C3.get(), 6);
        ItemQualityRegistry.register(ModItems.ZHUHUA_C4.get(), 6);
        ItemQualityRegistry.register(ModItems.SARARIEL_C1.get(), 6);
        ItemQualityRegistry.register(ModItems.SARARIEL_C2.get(), 6);
        ItemQualityRegistry.register(ModItems.SARARIEL_C3.get(), 6);
        ItemQualityRegistry.register(ModItems.SARARIEL_C4.get(), 6);
        ItemQualityRegistry.register(ModItems.LEIMIER.get(), 6);
        ItemQualityRegistry.register(ModItems.LAITENING.get(), 6);
        ItemQualityRegistry.register(ModItems.ASITELIYA.get(), 6);

        ItemQualityRegistry.register(ModItems.LIESUN.get(), 5);
        ItemQualityRegistry.register(ModItems.HUALUN.get(), 4);
        ItemQualityRegistry.register(ModItems.LIANXI.get(), 3);

        ItemQualityRegistry.register(ModItems.NUT.get(), 1);
        ItemQualityRegistry.register(ModItems.NUT_PACK_SMALL.get(), 2);
        ItemQualityRegistry.register(ModItems.NUT_PACK_MEDIUM.get(), 3);
        ItemQualityRegistry.register(ModItems.NUT_PACK_LARGE.get(), 3);
        ItemQualityRegistry.register(ModItems.NUT_PACK_XLARGE.get(), 4);
        ItemQualityRegistry.register(ModItems.NUT_PACK_XXLARGE.get(), 4);

        ItemQualityRegistry.register(ModItems.COMPUTE_FRAGMENT.get(), 3);
        ItemQualityRegistry.register(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 3);
        ItemQualityRegistry.register(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 4);
        ItemQualityRegistry.register(ModItems.AWARENESS_CIRCUIT_LOW.get(), 3);
        ItemQualityRegistry.register(ModItems.AWARENESS_CIRCUIT_HIGH.get(), 4);
        ItemQualityRegistry.register(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 3);
        ItemQualityRegistry.register(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 4);
        ItemQualityRegistry.register(ModItems.AWARENESS_MATERIAL_2.get(), 2);
        ItemQualityRegistry.register(ModItems.AWARENESS_MATERIAL_3.get(), 3);
        ItemQualityRegistry.register(ModItems.AWARENESS_MATERIAL_4.get(), 4);
        ItemQualityRegistry.register(ModItems.WEAPON_MATERIAL_2.get(), 2);
        ItemQualityRegistry.register(ModItems.WEAPON_MATERIAL_3.get(), 3);
        ItemQualityRegistry.register(ModItems.WEAPON_MATERIAL_4.get(), 4);

        ItemQualityRegistry.register(ModItems.EXP_CONTAINER_SMALL.get(), 2);
        ItemQualityRegistry.register(ModItems.EXP_CONTAINER_MEDIUM.get(), 3);
        ItemQualityRegistry.register(ModItems.EXP_CONTAINER_LARGE.get(), 4);
        ItemQualityRegistry.register(ModItems.EXP_CONTAINER_XLARGE.get(), 4);
    }

    /**
     * Only writes a log line; it has no other effect on server start.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Icy Punishing server starting!");
    }
}
