// Replacement for icylib's PlayerUpgradeItems, written from icy_punishing's calls.
package com.icylib.upgrade;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

// The resource value each consumable is worth: nuts, upgrade exp, skill points (per item).
public final class PlayerUpgradeItems {
    private static final Map<Item, Integer> NUT_ITEMS = new HashMap<>();
    private static final Map<Item, Integer> EXP_ITEMS = new HashMap<>();
    private static final Map<Item, Integer> SKILL_POINT_ITEMS = new HashMap<>();

    private PlayerUpgradeItems() {
    }

    public static void registerNutItem(Item item, int value) {
        NUT_ITEMS.put(item, value);
    }

    public static void registerExpItem(Item item, int value) {
        EXP_ITEMS.put(item, value);
    }

    public static void registerSkillPointItem(Item item, int value) {
        SKILL_POINT_ITEMS.put(item, value);
    }

    public static int getNutValue(Item item) {
        return NUT_ITEMS.getOrDefault(item, 0);
    }

    public static int getExpValue(Item item) {
        return EXP_ITEMS.getOrDefault(item, 0);
    }

    public static int getSkillPointValue(Item item) {
        return SKILL_POINT_ITEMS.getOrDefault(item, 0);
    }
}
