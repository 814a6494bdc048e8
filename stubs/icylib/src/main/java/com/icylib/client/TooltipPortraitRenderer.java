// Replacement for icylib's TooltipPortraitRenderer, written from icy_punishing's calls.
package com.icylib.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

// Keeps the portrait provider lookups and draws a stack's portrait next to its tooltip.
public final class TooltipPortraitRenderer {
    private static final List<Function<ItemStack, IPortraitProvider>> PROVIDERS = new ArrayList<>();

    private TooltipPortraitRenderer() {
    }

    public static void registerPortraitProvider(Function<ItemStack, IPortraitProvider> provider) {
        PROVIDERS.add(provider);
    }

    // The first registered lookup that answers for the stack, or null.
    public static IPortraitProvider getPortraitProvider(ItemStack stack) {
        for (Function<ItemStack, IPortraitProvider> f : PROVIDERS) {
            IPortraitProvider p = f.apply(stack);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    // Draws the stack's portrait with its top-left corner at (x, y); false when it has none.
    public static boolean renderPortrait(GuiGraphics graphics, ItemStack stack, int x, int y) {
        IPortraitProvider p = getPortraitProvider(stack);
        if (p == null || p.getPortraitLocation(stack) == null) {
            return false;
        }
        int w = p.getPortraitWidth(stack);
        int h = p.getPortraitHeight(stack);
        graphics.blit(p.getPortraitLocation(stack), x, y, 0.0F, 0.0F, w, h, w, h);
        return true;
    }
}
