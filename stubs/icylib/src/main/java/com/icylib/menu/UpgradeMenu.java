// Replacement for icylib's UpgradeMenu, written from icy_punishing's calls.
package com.icylib.menu;

import java.util.List;

import com.icylib.upgrade.AwarenessUpgradeManager;
import com.icylib.upgrade.AwarenessUpgradeStats;
import com.icylib.upgrade.ISkillWeapon;
import com.icylib.upgrade.IUpgradeableItem;
import com.icylib.upgrade.PlayerUpgradeItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

// The upgrade menu on one item stack (the player's held item). Its actions call the item's
// upgrade methods and take the costs from the player's inventory; each returns whether it worked.
public class UpgradeMenu extends AbstractContainerMenu {
    private static int nextContainerId = 1;

    private final Player player;
    private ItemStack target;

    public UpgradeMenu(Player player, ItemStack target) {
        super(nextContainerId++);
        this.player = player;
        this.target = target;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.isAlive();
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getTarget() {
        return target;
    }

    // Puts another stack into the menu's item slot.
    public void setTarget(ItemStack stack) {
        this.target = stack;
    }

    public IUpgradeableItem upgradeable() {
        return target.getItem() instanceof IUpgradeableItem u ? u : null;
    }

    public ISkillWeapon skillWeapon() {
        return target.getItem() instanceof ISkillWeapon w ? w : null;
    }

    public boolean upgrade() {
        IUpgradeableItem item = upgradeable();
        if (item == null || !item.canUpgrade(target)) {
            return false;
        }
        List<ItemStack> materials = item.upgradeWithMaterials() ? item.getUpgradeMaterials(target) : List.of();
        if (!AwarenessUpgradeManager.hasMaterials(player, materials) || !item.tryUpgrade(target, player)) {
            return false;
        }
        AwarenessUpgradeManager.takeMaterials(player, materials);
        return true;
    }

    public boolean breakthrough() {
        IUpgradeableItem item = upgradeable();
        if (item == null || !item.canBreakthrough(target)) {
            return false;
        }
        int stage = item.getUpgradeStats(target).map(s -> s.stage).orElse(1);
        List<ItemStack> materials = item.getBreakthroughMaterials(target, stage);
        if (!AwarenessUpgradeManager.hasMaterials(player, materials)
                || !item.tryBreakthrough(target, player, materials)) {
            return false;
        }
        AwarenessUpgradeManager.takeMaterials(player, materials);
        return true;
    }

    public boolean ascend() {
        ISkillWeapon weapon = skillWeapon();
        if (weapon == null || weapon.getAscension(target) >= weapon.maxAscension()) {
            return false;
        }
        List<ItemStack> materials = weapon.getAscensionMaterials(target);
        if (materials.isEmpty() || !AwarenessUpgradeManager.hasMaterials(player, materials)) {
            return false;
        }
        AwarenessUpgradeManager.takeMaterials(player, materials);
        weapon.ascend(target);
        return true;
    }

    // Raises one skill slot by a level for one skill point (skill point items from the inventory).
    public boolean upgradeSkill(int index) {
        ISkillWeapon weapon = skillWeapon();
        if (weapon == null || !weapon.supportsSkillUpgrade(target) || !weapon.skillUpgradable(index)) {
            return false;
        }
        int level = weapon.getSkillLevel(target, index);
        if (level >= ISkillWeapon.MAX_SKILL_LEVEL) {
            return false;
        }
        for (ItemStack s : player.getInventory().items) {
            if (!s.isEmpty() && PlayerUpgradeItems.getSkillPointValue(s.getItem()) > 0) {
                s.shrink(1);
                weapon.setSkillLevel(target, index, level + 1);
                return true;
            }
        }
        return false;
    }

    // Feeds the stack in the given inventory slot into the target as exp: another upgradeable item
    // gives its conversion exp, an exp item its registered value per item. Uses the whole stack.
    public boolean convert(int inventorySlot) {
        IUpgradeableItem item = upgradeable();
        ItemStack fed = player.getInventory().items.get(inventorySlot);
        if (item == null || fed.isEmpty() || fed == target) {
            return false;
        }
        int exp;
        if (fed.getItem() instanceof IUpgradeableItem other) {
            exp = other.getExpForConversion(fed) * fed.getCount();
        } else {
            exp = PlayerUpgradeItems.getExpValue(fed.getItem()) * fed.getCount();
        }
        AwarenessUpgradeStats stats = item.getUpgradeStats(target).orElse(null);
        if (exp <= 0 || stats == null) {
            return false;
        }
        stats.exp += exp;
        item.setUpgradeStats(target, stats);
        fed.shrink(fed.getCount());
        return true;
    }
}
