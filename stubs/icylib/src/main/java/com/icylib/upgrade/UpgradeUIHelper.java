// Replacement for icylib's UpgradeUIHelper, written from icy_punishing's calls.
package com.icylib.upgrade;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.icylib.menu.UpgradeMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Opens the upgrade menu and keeps each player's open menu (by UUID).
public final class UpgradeUIHelper {
    private static final Map<UUID, UpgradeMenu> OPEN_MENUS = new HashMap<>();
    // Set at client setup: shows the menu's screen to the local player (single player, one JVM).
    private static Consumer<UpgradeMenu> clientOpener;

    private UpgradeUIHelper() {
    }

    // The menu works on the held upgradeable item: main hand first, then off hand (e.g. when the
    // main hand holds an upgrade key); with neither, it opens empty.
    public static UpgradeMenu openUpgradeMenu(Player player) {
        ItemStack target = player.getMainHandItem();
        if (!(target.getItem() instanceof IUpgradeableItem)) {
            ItemStack off = player.getOffhandItem();
            target = off.getItem() instanceof IUpgradeableItem ? off : ItemStack.EMPTY;
        }
        UpgradeMenu menu = new UpgradeMenu(player, target);
        OPEN_MENUS.put(player.getUUID(), menu);
        player.containerMenu = menu;
        if (clientOpener != null) {
            clientOpener.accept(menu);
        }
        return menu;
    }

    public static void setClientOpener(Consumer<UpgradeMenu> opener) {
        clientOpener = opener;
    }

    public static UpgradeMenu getOpenMenu(Player player) {
        return OPEN_MENUS.get(player.getUUID());
    }

    public static void closeMenu(Player player) {
        OPEN_MENUS.remove(player.getUUID());
        player.containerMenu = player.inventoryMenu;
    }
}
