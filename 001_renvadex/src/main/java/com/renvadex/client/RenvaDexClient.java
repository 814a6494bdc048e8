package com.renvadex.client;

import com.icylib.client.upgrade.UpgradeScreenRendererManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "icy_punishing", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RenvaDexClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Register custom renderer for upgrade screen
            UpgradeScreenRendererManager.setRenderer(new UpgradeScreenRenderer());
        });
    }
}
