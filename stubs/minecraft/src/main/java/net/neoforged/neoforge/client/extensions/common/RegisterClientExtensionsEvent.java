// Stand-in for NeoForge's RegisterClientExtensionsEvent: a mod-bus event keeping each item's client extensions.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    /** Kept in Minecraft.itemExtensions. */
    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) {
            Minecraft.getInstance().itemExtensions.put(item, extensions);
        }
    }
}
