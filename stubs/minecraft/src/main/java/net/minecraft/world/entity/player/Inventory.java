// Stand-in for Minecraft's Inventory: the player's 36 item slots, armour and off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final Player player;
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    public int getContainerSize() {
        return INVENTORY_SIZE + 4 + 1;
    }

    // Slots 0-35 are the items, 36-39 the armour, 40 the off hand.
    public ItemStack getItem(int slot) {
        if (slot < INVENTORY_SIZE) return items.get(slot);
        if (slot < SLOT_OFFHAND) return armor.get(slot - INVENTORY_SIZE);
        return offhand.get(0);
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < INVENTORY_SIZE) items.set(slot, stack);
        else if (slot < SLOT_OFFHAND) armor.set(slot - INVENTORY_SIZE, stack);
        else offhand.set(0, stack);
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) return i;
        }
        return -1;
    }

    public int countItem(Item item) {
        int count = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack s = getItem(i);
            if (s.is(item)) count += s.getCount();
        }
        return count;
    }

    // Moves as much of the stack as fits into the inventory (the stack is shrunk by that much):
    // first onto stacks of the same item (selected slot, off hand, then in order), then into free
    // slots. True when all of it went in.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            addResource(stack);
        } while (!stack.isEmpty() && stack.getCount() < before);
        return stack.getCount() < before;
    }

    /** Adds the stack as add does and drops what does not fit at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty()) player.drop(stack, false);
    }

    private void addResource(ItemStack stack) {
        int slot = slotWithRemainingSpace(stack);
        if (slot == -1) {
            slot = getFreeSlot();
        }
        if (slot == -1) {
            return;
        }
        ItemStack there = getItem(slot);
        if (there.isEmpty()) {
            int n = Math.min(stack.getCount(), stack.getMaxStackSize());
            setItem(slot, stack.copyWithCount(n));
            stack.shrink(n);
        } else {
            int n = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
            there.grow(n);
            stack.shrink(n);
        }
    }

    private int slotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getSelected(), stack)) return selected;
        if (hasRemainingSpaceForItem(offhand.get(0), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.size(); i++) {
            if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        }
        return -1;
    }

    private static boolean hasRemainingSpaceForItem(ItemStack there, ItemStack stack) {
        return !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)
                && there.getCount() < there.getMaxStackSize();
    }
}
