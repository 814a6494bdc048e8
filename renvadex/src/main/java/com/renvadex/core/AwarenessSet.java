/*
 * Models one equipment set: up to six items by slot, a list of set effects, portrait images, stats
 * and a rank. Its methods count how many of the set's items an entity wears in Curios slots and
 * pass that count to each effect whose threshold it meets, through applyEffects (which calls
 * apply) or tickEffects (which calls tick). An item belongs to the set only when its getSet()
 * returns this very instance, so items must point at the same object that holds the effects.
 * getSetDescription builds tooltip lines from translation keys derived from the set id.
 */
package com.renvadex.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class AwarenessSet {
    private final ResourceLocation id;
    /**
     * Indexed by slot 0 to 5; addItem with any other index throws ArrayIndexOutOfBoundsException.
     */
    private final AwarenessItem[] items = new AwarenessItem[6];
    private final List<SetEffect> effects = new ArrayList<>();

    private ResourceLocation portraitLocation;

    private ResourceLocation[] portraitLocations = new ResourceLocation[6];
    private boolean hasMultiplePortraits = false;
    private AwarenessStats stats;

    private int rank = 4;

    public AwarenessSet(ResourceLocation id) {
        this.id = id;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return this.rank;
    }

    public void setPortraitLocation(ResourceLocation location) {
        this.portraitLocation = location;
    }

    public ResourceLocation getPortraitLocation() {
        return portraitLocation;
    }

    /**
     * Fills only indices 0 to 2, so values left at 3 to 5 by an earlier six-portrait call remain,
     * and getPortraitLocation will prefer them.
     */
    public void setPortraitLocations(ResourceLocation slot1, ResourceLocation slot2, ResourceLocation slot3) {
        this.portraitLocations[0] = slot1;
        this.portraitLocations[1] = slot2;
        this.portraitLocations[2] = slot3;
        this.hasMultiplePortraits = true;
    }

    public void setPortraitLocations(ResourceLocation slot1, ResourceLocation slot2, ResourceLocation slot3,
            ResourceLocation slot4, ResourceLocation slot5, ResourceLocation slot6) {
        this.portraitLocations[0] = slot1;
        this.portraitLocations[1] = slot2;
        this.portraitLocations[2] = slot3;
        this.portraitLocations[3] = slot4;
        this.portraitLocations[4] = slot5;
        this.portraitLocations[5] = slot6;
        this.hasMultiplePortraits = true;
    }

    /**
     * Example with only three portraits set: slotIndex 4 finds index 4 null and falls back to 4 %
     * 3 = 1, the second portrait. Without multiple portraits the single location is returned for
     * every slot, and it may be null.
     */
    public ResourceLocation getPortraitLocation(int slotIndex) {
        if (hasMultiplePortraits) {
            // Six portraits give one per slot; three repeat for slots 4 to 6
            int typeIndex = portraitLocations[slotIndex % 6] != null ? slotIndex % 6 : slotIndex % 3;
            return portraitLocations[typeIndex];
        }
        return portraitLocation;
    }

    public boolean hasMultiplePortraits() {
        return hasMultiplePortraits;
    }

    public void setStats(AwarenessStats stats) {
        this.stats = stats;
    }

    public AwarenessStats getStats() {
        return stats;
    }

    public void addItem(int slot, AwarenessItem item) {
        items[slot] = item;
    }

    public void addEffect(SetEffect effect) {
        effects.add(effect);
    }

    public ResourceLocation getId() {
        return id;
    }

    /**
     * Returns the internal array, not a copy, so changes made by callers alter the set.
     */
    public AwarenessItem[] getItems() {
        return items;
    }

    public List<SetEffect> getEffects() {
        return effects;
    }

    /**
     * Returns 0 when the entity has no Curios inventory. Each matching slot counts once, so two
     * copies of the same item in two slots count as two.
     */
    public int countEquipped(LivingEntity entity) {
        int count = 0;
        Optional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(entity);
        if (opt.isPresent()) {
            List<SlotResult> list = opt.get().findCurios(stack -> stack.getItem() instanceof AwarenessItem);
            for (SlotResult result : list) {
                // The type test repeats the filter so that the pattern variable can bind the item.
                if (result.stack().getItem() instanceof AwarenessItem awarenessItem) {
                    if (awarenessItem.getSet() == this) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * The count is computed once and shared by all effects; effects whose requirement is above it
     * are skipped here, not removed. Example: 3 worn pieces with effects needing 2 and 4 apply
     * only the first.
     */
    public void applyEffects(LivingEntity entity) {
        int count = countEquipped(entity);
        for (SetEffect effect : effects) {
            if (count >= effect.getRequiredCount()) {
                effect.apply(entity, count);
            }
        }
    }

    /**
     * Same threshold rule as applyEffects, but each qualifying effect gets tick instead of apply.
     */
    public void tickEffects(LivingEntity entity) {
        int count = countEquipped(entity);
        for (SetEffect effect : effects) {
            if (count >= effect.getRequiredCount()) {
                effect.tick(entity, count);
            }
        }
    }

    /**
     * Lines come out as the yellow set name, then one gray description per effect in insertion
     * order, then the optional story.
     */
    public List<MutableComponent> getSetDescription(ItemStack stack) {
        List<MutableComponent> descriptions = new ArrayList<>();
        descriptions.add(Component.translatable("set." + id.getPath()).withStyle(ChatFormatting.YELLOW));
        for (SetEffect effect : effects) {
            descriptions.add(Component.translatable("set.effect." + effect.getId().getPath() + ".desc")
                    .withStyle(ChatFormatting.GRAY));
        }
        // Only show the story line when a translation exists (an untranslated key resolves to itself)
        Component story = Component.translatable("set.story." + id.getPath());
        if (!story.getString().equals("set.story." + id.getPath())) {
            descriptions.add(Component.translatable("set.story." + id.getPath())
                    .withStyle(ChatFormatting.DARK_PURPLE));
        }
        return descriptions;
    }
}
