// Replacement for icylib's AwarenessUpgradeManager, written from icy_punishing's calls.
package com.icylib.upgrade;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/*
 * Stage and level rules. The number of stages follows the breakthrough material tables the mod
 * defines (rank 3: breakthroughs out of stages 1-2, ranks 4-6: out of stages 1-4, lower ranks:
 * none), and the levels per stage add up to the weapons' level caps (10, 25, 35, 45, 45).
 * A level-up costs exp (stored exp first, then exp items from the inventory) and adds each
 * attribute's growth; a breakthrough, once the stage's last level is reached, moves to the next
 * stage at level 0.
 */
public final class AwarenessUpgradeManager {
    private static final int[][] STAGE_LEVELS = {
            {10},                 // rank 1
            {10},                 // rank 2
            {10, 10, 5},          // rank 3
            {10, 10, 5, 5, 5},    // rank 4
            {10, 10, 10, 10, 5},  // rank 5
            {10, 10, 10, 10, 5}   // rank 6
    };

    private AwarenessUpgradeManager() {
    }

    private static int[] levels(int rank) {
        return STAGE_LEVELS[Math.max(1, Math.min(6, rank)) - 1];
    }

    public static int getMaxStage(int rank) {
        return levels(rank).length;
    }

    // Levels of the given stage (0 outside 1..getMaxStage).
    public static int getMaxLevel(int stage, int rank) {
        int[] levels = levels(rank);
        return stage >= 1 && stage <= levels.length ? levels[stage - 1] : 0;
    }

    public static boolean canUpgrade(AwarenessUpgradeStats stats) {
        return stats.level < getMaxLevel(stats.stage, stats.rank);
    }

    public static boolean canBreakthrough(AwarenessUpgradeStats stats) {
        return stats.stage < getMaxStage(stats.rank) && stats.level >= getMaxLevel(stats.stage, stats.rank);
    }

    // Levels gained before the current stage plus the current level.
    public static int getTotalLevel(AwarenessUpgradeStats stats) {
        int total = stats.level;
        for (int s = 1; s < stats.stage; s++) {
            total += getMaxLevel(s, stats.rank);
        }
        return total;
    }

    // Exp to reach overall level n (1-based): 50 * rank * n.
    public static int getExpForLevel(int rank, int n) {
        return 50 * Math.max(1, rank) * n;
    }

    public static int getExpRequired(AwarenessUpgradeStats stats) {
        return getExpForLevel(stats.rank, getTotalLevel(stats) + 1);
    }

    public static boolean tryUpgrade(AwarenessUpgradeStats stats, Player player,
            BiFunction<AwarenessUpgradeStats, Integer, Double>[] growth) {
        if (!canUpgrade(stats)) {
            return false;
        }
        int needed = getExpRequired(stats);
        if (stats.exp < needed) {
            if (player == null || stats.exp + inventoryExp(player) < needed) {
                return false;
            }
            stats.exp += takeExpItems(player, needed - stats.exp);
        }
        stats.exp -= needed;
        stats.level++;
        for (int i = 0; i < growth.length && i < stats.attributes.size(); i++) {
            stats.attributes.get(i).value += growth[i].apply(stats, stats.level);
        }
        return true;
    }

    // The materials are checked here and taken by the caller (the upgrade menu).
    public static boolean tryBreakthrough(AwarenessUpgradeStats stats, Player player, List<ItemStack> materials,
            BiFunction<AwarenessUpgradeStats, Integer, Double>[] growth) {
        if (!canBreakthrough(stats)) {
            return false;
        }
        if (player != null && materials != null && !hasMaterials(player, materials)) {
            return false;
        }
        stats.stage++;
        stats.level = 0;
        return true;
    }

    // Base worth by rank (100 * rank^2) plus all exp spent on the levels gained and the stored exp.
    public static int getExpForConversion(int rank, AwarenessUpgradeStats stats) {
        int exp = 100 * rank * rank;
        if (stats != null) {
            for (int n = 1; n <= getTotalLevel(stats); n++) {
                exp += getExpForLevel(stats.rank, n);
            }
            exp += stats.exp;
        }
        return exp;
    }

    // --- inventory helpers, also used by the upgrade menu ---

    public static int count(Player player, ItemStack wanted) {
        int n = 0;
        for (ItemStack s : player.getInventory().items) {
            if (!s.isEmpty() && s.getItem() == wanted.getItem()) {
                n += s.getCount();
            }
        }
        return n;
    }

    public static boolean hasMaterials(Player player, List<ItemStack> materials) {
        for (ItemStack m : materials) {
            if (count(player, m) < m.getCount()) {
                return false;
            }
        }
        return true;
    }

    public static void takeMaterials(Player player, List<ItemStack> materials) {
        for (ItemStack m : materials) {
            int left = m.getCount();
            for (ItemStack s : player.getInventory().items) {
                if (left <= 0) {
                    break;
                }
                if (!s.isEmpty() && s.getItem() == m.getItem()) {
                    int take = Math.min(left, s.getCount());
                    s.shrink(take);
                    left -= take;
                }
            }
        }
    }

    private static int inventoryExp(Player player) {
        int exp = 0;
        for (ItemStack s : player.getInventory().items) {
            if (!s.isEmpty()) {
                exp += PlayerUpgradeItems.getExpValue(s.getItem()) * s.getCount();
            }
        }
        return exp;
    }

    // Uses exp items one at a time until at least `needed` exp is gathered; returns what was gathered.
    private static int takeExpItems(Player player, int needed) {
        int gathered = 0;
        for (ItemStack s : player.getInventory().items) {
            int value = s.isEmpty() ? 0 : PlayerUpgradeItems.getExpValue(s.getItem());
            while (value > 0 && gathered < needed && !s.isEmpty()) {
                s.shrink(1);
                gathered += value;
            }
            if (gathered >= needed) {
                break;
            }
        }
        return gathered;
    }
}
