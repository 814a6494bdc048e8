// Replacement for icylib's ItemQualityRegistry, written from icy_punishing's calls.
package com.icylib.quality;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class ItemQualityRegistry {
    private static final Map<Item, Integer> QUALITIES = new HashMap<>();

    private ItemQualityRegistry() {
    }

    public static void register(Item item, int quality) {
        QUALITIES.put(item, quality);
    }

    // 0 when the item has no registered quality.
    public static int getQuality(Item item) {
        return QUALITIES.getOrDefault(item, 0);
    }

}
