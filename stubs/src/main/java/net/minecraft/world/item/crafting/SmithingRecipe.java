// Stand-in for the game: a smithing-table recipe.
package net.minecraft.world.item.crafting;

public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
}
