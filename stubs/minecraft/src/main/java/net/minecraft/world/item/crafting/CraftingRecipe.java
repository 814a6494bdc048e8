// Stand-in for Minecraft's CraftingRecipe: only what icy_punishing calls.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();
}
