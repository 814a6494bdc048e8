// Replacement for Curios' per-entity curio inventory (CuriosInventory), written from icy_punishing's calls.
package top.theillusivec4.curios;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/** One entity's curio slots: slot id -> stacks, sized as the slot data defines. */
public class CuriosInventory implements ICuriosItemHandler {

    private final LivingEntity entity;
    private final Map<String, ItemStack[]> stacks = new LinkedHashMap<>();

    public CuriosInventory(LivingEntity entity, Map<String, Integer> slotSizes) {
        this.entity = entity;
        slotSizes.forEach((id, size) -> {
            ItemStack[] arr = new ItemStack[size];
            Arrays.fill(arr, ItemStack.EMPTY);
            stacks.put(id, arr);
        });
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        stacks.forEach((id, arr) -> {
            for (int i = 0; i < arr.length; i++) {
                if (!arr[i].isEmpty() && filter.test(arr[i])) {
                    found.add(new SlotResult(new SlotContext(id, entity, i), arr[i]));
                }
            }
        });
        return found;
    }

    @Override
    public boolean setStack(String slot, int index, ItemStack stack) {
        ItemStack[] arr = stacks.get(slot);
        if (arr == null || index < 0 || index >= arr.length) {
            return false;
        }
        // Only the slot's item tag is checked here. Curios also asks the item's own canEquip hook,
        // which this stub's ICurioItem does not have.
        if (!stack.isEmpty() && !CuriosData.get().mayEquip(slot, stack)) {
            return false;
        }
        ItemStack old = arr[index];
        arr[index] = stack;
        // The slot already holds the new stack when the callbacks run, as after a real change.
        SlotContext context = new SlotContext(slot, entity, index);
        if (!old.isEmpty() && old.getItem() instanceof ICurioItem curio) {
            curio.onUnequip(context, stack, old);
        }
        if (!stack.isEmpty() && stack.getItem() instanceof ICurioItem curio) {
            curio.onEquip(context, old, stack);
        }
        return true;
    }

    @Override
    public ItemStack getStack(String slot, int index) {
        ItemStack[] arr = stacks.get(slot);
        return arr == null || index < 0 || index >= arr.length ? ItemStack.EMPTY : arr[index];
    }

    /** One tick of the wearer: curioTick for each worn curio item. */
    public void tick() {
        stacks.forEach((id, arr) -> {
            for (int i = 0; i < arr.length; i++) {
                ItemStack stack = arr[i];
                if (!stack.isEmpty() && stack.getItem() instanceof ICurioItem curio) {
                    curio.curioTick(new SlotContext(id, entity, i), stack);
                }
            }
        });
    }
}
