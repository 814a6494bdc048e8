// Replacement for icylib's IUpgradeableItem, written from icy_punishing's calls.
package com.icylib.upgrade;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// An item the upgrade menu can level up and break through (awareness pieces and katanas).
public interface IUpgradeableItem {
    Optional<AwarenessUpgradeStats> getUpgradeStats(ItemStack stack);

    void setUpgradeStats(ItemStack stack, AwarenessUpgradeStats stats);

    Optional<Upgrade> getUpgrade(ItemStack stack);

    void setUpgrade(ItemStack stack, Upgrade upgrade);

    int getRank();

    boolean canUpgrade(ItemStack stack);

    boolean canBreakthrough(ItemStack stack);

    boolean tryUpgrade(ItemStack stack, Player player);

    boolean tryBreakthrough(ItemStack stack, Player player, List<ItemStack> materials);

    // Exp this item is worth when it is fed to another upgradeable item.
    int getExpForConversion(ItemStack stack);

    // True when a level-up costs the items of getUpgradeMaterials (taken by the menu) instead of exp.
    default boolean upgradeWithMaterials() {
        return false;
    }

    default List<ItemStack> getUpgradeMaterials(ItemStack stack) {
        return List.of();
    }

    // Items the breakthrough out of the given stage costs; taken by the menu.
    default List<ItemStack> getBreakthroughMaterials(ItemStack stack, int stage) {
        return List.of();
    }
}
