/*
 * Holds a fixed stat table for a set of weapon model ids, plus the material costs for upgrades and
 * breakthrough stages by rank. Callers look up a model id to read its Entry fields. They then pass
 * the rank from getRank into getUpgradeMaterials or getBreakthroughMaterials to build the list of
 * items to charge. getLoreId folds variant ids onto a shared base id. All state is one static
 * immutable map, and every cost lookup builds fresh ItemStacks.
 */
package com.renvadex.core;

import com.renvadex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class WeaponUpgradeData {

    /**
     * Keyed by model id; Map.ofEntries throws at class load on a duplicate key, so each id may
     * appear once. A new weapon needs an entry here before any getter returns its real stats.
     */
    private static final Map<String, Entry> WEAPONS = Map.ofEntries(
            Map.entry("tachi", new Entry(2, 32, 37, 14, 19, 10)),
            Map.entry("hugotou", new Entry(3, 35, 104, 15, 55, 25)),
            Map.entry("mumei", new Entry(4, 40, 224, 18, 121, 35)),
            Map.entry("kyuuji", new Entry(5, 45, 354, 20, 186, 45)),
            Map.entry("honglian", new Entry(6, 49, 428, 23, 234, 45)),
            Map.entry("hongying", new Entry(6, 51, 447, 23, 239, 45)),
            Map.entry("tianlang", new Entry(6, 52, 458, 21, 221, 45)),
            Map.entry("yingda", new Entry(6, 48, 445, 23, 226, 45)),
            Map.entry("zhuhua_c1", new Entry(6, 53, 463, 23, 234, 45)),
            Map.entry("sarariel_c1", new Entry(6, 50, 441, 24, 241, 45))
    );

    /**
     * One weapon's stats: rank selects the material tables below, attack and crit each have a base
     * and a max value, and levelCap is stored per weapon. For example, hugotou is rank 3 with
     * attack 35 and 104, crit 15 and 55, and cap 25.
     */
    public record Entry(int rank, double baseAttack, double maxAttack, int baseCrit, int maxCrit, int levelCap) {}

    /**
     * Check this first, because the getters below fall back to defaults for unknown ids instead of
     * failing.
     */
    public static boolean hasUpgradeData(String modelId) {
        return WEAPONS.containsKey(modelId);
    }

    public static int getRank(String modelId) {
        Entry e = WEAPONS.get(modelId);
        // An unknown id reports rank 6, unlike the other getters, which report 0, so an unlisted
        // weapon would be priced with the rank 6 material tables.
        return e != null ? e.rank() : 6;
    }

    public static double getBaseAttack(String modelId) {
        Entry e = WEAPONS.get(modelId);
        // Zero here and in the getters below marks an unknown id, since no listed entry has a zero
        // value.
        return e != null ? e.baseAttack() : 0;
    }

    public static double getMaxAttack(String modelId) {
        Entry e = WEAPONS.get(modelId);
        return e != null ? e.maxAttack() : 0;
    }

    public static int getBaseCrit(String modelId) {
        Entry e = WEAPONS.get(modelId);
        return e != null ? e.baseCrit() : 0;
    }

    public static int getMaxCrit(String modelId) {
        Entry e = WEAPONS.get(modelId);
        return e != null ? e.maxCrit() : 0;
    }

    public static int getLevelCap(String modelId) {
        Entry e = WEAPONS.get(modelId);
        return e != null ? e.levelCap() : 0;
    }

    /**
     * Maps a rank to a single-entry immutable cost list, for example 2 of WEAPON_MATERIAL_2 at
     * rank 3. Ranks outside 2 to 6 return an empty list.
     */
    public static List<ItemStack> getUpgradeMaterials(int rank) {
        return switch (rank) {
            case 2 -> List.of(new ItemStack(ModItems.WEAPON_MATERIAL_2.get(), 1));
            case 3 -> List.of(new ItemStack(ModItems.WEAPON_MATERIAL_2.get(), 2));
            case 4 -> List.of(new ItemStack(ModItems.WEAPON_MATERIAL_3.get(), 2));
            case 5 -> List.of(new ItemStack(ModItems.WEAPON_MATERIAL_3.get(), 3));
            case 6 -> List.of(new ItemStack(ModItems.WEAPON_MATERIAL_4.get(), 2));
            default -> List.of();
        };
    }

    /**
     * Returns a new mutable list for the rank and stage, with cost order fixed by the add calls.
     * Rank 3 defines stages 1 and 2 only, and ranks 4 to 6 define stages 1 to 4. Any other rank or
     * stage, including rank 2 and stage 0, yields an empty list.
     */
    public static List<ItemStack> getBreakthroughMaterials(int rank, int stage) {
        List<ItemStack> items = new ArrayList<>();
        if (rank == 3) {
            if (stage == 1) {
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 2));
                items.add(new ItemStack(ModItems.NUT.get(), 4));
            } else if (stage == 2) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 2));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 2));
                items.add(new ItemStack(ModItems.NUT.get(), 8));
            }
        } else if (rank == 4) {
            if (stage == 1) {
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 4));
                items.add(new ItemStack(ModItems.NUT.get(), 6));
            } else if (stage == 2) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 4));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 4));
                items.add(new ItemStack(ModItems.NUT.get(), 12));
            } else if (stage == 3) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 2));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 2));
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 2));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 2));
                items.add(new ItemStack(ModItems.NUT.get(), 18));
            } else if (stage == 4) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 4));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 4));
                items.add(new ItemStack(ModItems.NUT.get(), 24));
            }
        } else if (rank == 5) {
            if (stage == 1) {
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 6));
                items.add(new ItemStack(ModItems.NUT.get(), 8));
            } else if (stage == 2) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 6));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 6));
                items.add(new ItemStack(ModItems.NUT.get(), 16));
            } else if (stage == 3) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 4));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 4));
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 4));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 4));
                items.add(new ItemStack(ModItems.NUT.get(), 24));
            } else if (stage == 4) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 8));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 8));
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 4));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 4));
                items.add(new ItemStack(ModItems.NUT.get(), 32));
            }
        } else if (rank == 6) {
            if (stage == 1) {
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 8));
                items.add(new ItemStack(ModItems.NUT.get(), 10));
            } else if (stage == 2) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 8));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 8));
                items.add(new ItemStack(ModItems.NUT.get(), 20));
            } else if (stage == 3) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 6));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 6));
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 6));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 6));
                items.add(new ItemStack(ModItems.NUT.get(), 30));
            } else if (stage == 4) {
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_HIGH.get(), 10));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_HIGH.get(), 10));
                items.add(new ItemStack(ModItems.BREAKTHROUGH_ALLOY_LOW.get(), 6));
                items.add(new ItemStack(ModItems.WEAPON_BREAKTHROUGH_CORE_LOW.get(), 6));
                items.add(new ItemStack(ModItems.NUT.get(), 40));
            }
        }
        return items;
    }

    /**
     * Strips the variant suffix only for the zhuhua and sarariel families, so zhuhua_c1 becomes
     * zhuhua. Every other id, such as tianlang, is returned unchanged, and a null id throws from
     * startsWith.
     */
    public static String getLoreId(String modelId) {
        if (modelId.startsWith("zhuhua")) return "zhuhua";
        if (modelId.startsWith("sarariel")) return "sarariel";
        return modelId;
    }
}
