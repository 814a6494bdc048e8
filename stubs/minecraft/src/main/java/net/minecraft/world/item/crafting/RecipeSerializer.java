// Stand-in for Minecraft's RecipeSerializer: only what icy_punishing calls.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>> {
}
