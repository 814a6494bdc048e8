/*
 * Registers, during client mod setup, a portrait provider for tooltip portrait rendering that
 * supplies the item itself for AwarenessItem stacks.
 */
package com.renvadex.client;

import com.icylib.client.IPortraitProvider;
import com.icylib.client.TooltipPortraitRenderer;
import com.renvadex.core.AwarenessItem;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "icy_punishing", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class AwarenessTooltipRenderer {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Setup handlers can run in parallel, so enqueueWork defers this registration to the main
        // thread.
        event.enqueueWork(() -> {
            TooltipPortraitRenderer.registerPortraitProvider(stack -> {
                // Only AwarenessItem stacks get a provider, their item cast to IPortraitProvider;
                // every other stack yields null.
                if (stack.getItem() instanceof AwarenessItem) {
                    return (IPortraitProvider) stack.getItem();
                }
                return null;
            });
        });
    }
}
