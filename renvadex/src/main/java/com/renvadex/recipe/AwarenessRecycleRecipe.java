/*
 * Turns a single awareness item placed alone in the crafting grid into awareness material.
 * findAwareness decides both whether the recipe matches and which stack assemble reads the rank
 * from. The serializer in ModRecipes builds instances from a crafting category alone.
 */
package com.renvadex.recipe;

import com.renvadex.core.AwarenessItem;
import com.renvadex.registry.ModItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless recycling: a single awareness of tier 2 to 4 gives one material of the
 * same tier; a single awareness of tier 5 or higher gives two tier-4 materials.
 */
public class AwarenessRecycleRecipe extends CustomRecipe {
	public AwarenessRecycleRecipe(CraftingBookCategory category) {
		super(category);
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		return findAwareness(input) != null;
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		ItemStack awareness = findAwareness(input);
		if (awareness == null) return ItemStack.EMPTY;

		// The cast holds because findAwareness only returns stacks whose item is an AwarenessItem.
		int tier = ((AwarenessItem) awareness.getItem()).getRank();
		return switch (tier) {
			case 2 -> new ItemStack(ModItems.AWARENESS_MATERIAL_2.get(), 1);
			case 3 -> new ItemStack(ModItems.AWARENESS_MATERIAL_3.get(), 1);
			case 4 -> new ItemStack(ModItems.AWARENESS_MATERIAL_4.get(), 1);
			// Example: a rank 6 awareness falls to default, passes tier >= 5 and gives two tier-4
			// materials.
			default -> tier >= 5
					? new ItemStack(ModItems.AWARENESS_MATERIAL_4.get(), 2)
					: ItemStack.EMPTY; // tier 1 and below yield nothing
		};
	}

	/** Null unless the grid contains exactly one awareness item and nothing else. */
	private static ItemStack findAwareness(CraftingInput input) {
		ItemStack found = null;
		// Every slot is scanned, so a non-awareness item anywhere rejects the grid, and an
		// all-empty grid leaves found null.
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (stack.isEmpty()) continue;
			if (!(stack.getItem() instanceof AwarenessItem)) return null;
			if (found != null) return null; // two awarenesses
			found = stack;
		}
		return found;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// Any grid with at least one slot fits, since the recipe needs only one item.
		return width * height >= 1;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ModRecipes.AWARENESS_RECYCLE.get();
	}
}
