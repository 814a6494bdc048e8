// Replacement for Curios' SlotContext, written from icy_punishing's calls.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

/** Where a worn stack sits: the slot id, the wearer, and the index within that slot. */
public record SlotContext(String identifier, LivingEntity entity, int index) {
}
