// Replacement for Curios' ICuriosItemHandler, written from icy_punishing's calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

/** An entity's curio slots. */
public interface ICuriosItemHandler {

    /** Every worn, non-empty stack matching the filter, in slot order. */
    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    /**
     * Puts a stack into a slot (the wearer's act). Returns false, changing nothing, when the slot
     * does not exist, the index is out of range, or the item is not in the slot's item tag.
     * The old stack's onUnequip and the new stack's onEquip run afterwards.
     * An empty stack takes the worn one off.
     */
    boolean setStack(String slot, int index, ItemStack stack);

    /** The stack in a slot, or ItemStack.EMPTY. */
    ItemStack getStack(String slot, int index);
}
