// Replacement for icylib's IPortraitProvider, written from icy_punishing's calls.
package com.icylib.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// Supplies the portrait image drawn beside an item's tooltip.
public interface IPortraitProvider {
    ResourceLocation getPortraitLocation(ItemStack stack);

    int getPortraitWidth(ItemStack stack);

    int getPortraitHeight(ItemStack stack);
}
