// Replacement for Curios' CuriosApi, written from icy_punishing's calls.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.CuriosData;
import top.theillusivec4.curios.CuriosInventory;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {

    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    /** The entity's curio inventory, made on first use; empty when the data gives its kind no slots. */
    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        CuriosInventory inv = INVENTORIES.get(entity);
        if (inv == null) {
            Map<String, Integer> slots = CuriosData.get().slotsFor(entity);
            if (slots.isEmpty()) {
                return Optional.empty();
            }
            inv = new CuriosInventory(entity, slots);
            INVENTORIES.put(entity, inv);
        }
        return Optional.of(inv);
    }
}
