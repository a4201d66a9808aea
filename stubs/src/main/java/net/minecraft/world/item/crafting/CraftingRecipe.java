// Stand-in for the game: a crafting-table recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<RecipeInput> {
}
