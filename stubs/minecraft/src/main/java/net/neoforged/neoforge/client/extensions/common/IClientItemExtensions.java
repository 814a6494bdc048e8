// Stand-in for NeoForge's IClientItemExtensions: an item's client hooks (here only its custom renderer).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

public interface IClientItemExtensions {
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    /** The extensions registered for the item, or null. */
    static IClientItemExtensions of(Item item) {
        return Minecraft.getInstance().itemExtensions.get(item);
    }
}
