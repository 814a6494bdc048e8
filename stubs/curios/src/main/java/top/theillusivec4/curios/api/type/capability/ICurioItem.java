// Replacement for Curios' ICurioItem, written from icy_punishing's calls.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

/** Implemented by items that react to being worn in a curio slot. */
public interface ICurioItem {

    /** Called every tick of the wearer while the stack is worn. */
    default void curioTick(SlotContext slotContext, ItemStack stack) {
    }

    /** Called after {@code stack} was put into the slot, replacing {@code prevStack}. */
    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
    }

    /** Called after {@code stack} was taken out of the slot, replaced by {@code newStack}. */
    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
    }

    default boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }
}
