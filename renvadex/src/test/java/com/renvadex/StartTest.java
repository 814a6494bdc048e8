/*
 * Checks what loading the mod leaves behind: registry contents, the generated config file, network
 * payload count, the combat key, the orb HUD layer and client item extensions. A second test
 * checks the item qualities and resource values recorded during common setup. The exact counts
 * 245, 7 and 35 depend on what is registered, so adding or removing an item, payload or client
 * item extension makes these assertions fail until they are updated.
 */
package com.renvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icylib.quality.ItemQualityRegistry;
import com.icylib.upgrade.PlayerUpgradeItems;
import com.renvadex.registry.ModItems;

import java.nio.file.Files;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

class StartTest extends PlayerScene {

    @Test
    void j01_loadingFillsRegistriesAndRegistersTheClientParts() {
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals("icy_punishing")).count();
        assertEquals(245, items);
        assertTrue(BuiltInRegistries.ENTITY_TYPE.keySet().contains(ResourceLocation.fromNamespaceAndPath("icy_punishing", "tianlang_blade")));
        assertTrue(Files.exists(FMLPaths.CONFIGDIR.get().resolve("icy/icy_punishing-common.toml")));
        assertEquals(7, NetworkRegistry.serverbound().size() + NetworkRegistry.clientbound().size());
        assertTrue(KeyMapping.ALL.containsKey("key.icy_punishing.combat"));
        assertTrue(Minecraft.getInstance().guiLayers.stream()
                .anyMatch(l -> l.id().equals(ResourceLocation.fromNamespaceAndPath("icy_punishing", "signal_orb_hud"))));
        assertEquals(35, Minecraft.getInstance().itemExtensions.size());
    }

    @Test
    void j29_commonSetupRecordsQualitiesAndResourceValues() {
        // Quality 6 and the nut, experience and skill point values are read back from the library
        // registries, which common setup must have filled.
        assertEquals(6, ItemQualityRegistry.getQuality(ModItems.HONGLIAN.get()));
        assertEquals(50000, PlayerUpgradeItems.getNutValue(ModItems.NUT_PACK_LARGE.get()));
        assertEquals(20000, PlayerUpgradeItems.getExpValue(ModItems.EXP_CONTAINER_LARGE.get()));
        assertEquals(1, PlayerUpgradeItems.getSkillPointValue(ModItems.SKILL_POINT.get()));
    }
}
