/*
 * Keeps the deferred registry of recipe serializers under the icy_punishing namespace, with one
 * entry for the awareness recycle recipe.
 */
package com.renvadex.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
	public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
			DeferredRegister.create(Registries.RECIPE_SERIALIZER, "icy_punishing");

	/**
	 * AwarenessRecycleRecipe.getSerializer returns this holder's value, which can only be resolved
	 * once SERIALIZERS is registered to an event bus.
	 */
	public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AwarenessRecycleRecipe>> AWARENESS_RECYCLE =
			SERIALIZERS.register("awareness_recycle",
					() -> new SimpleCraftingRecipeSerializer<>(AwarenessRecycleRecipe::new));
}
