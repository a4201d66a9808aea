// Stand-in for the game: the items a recipe is matched against.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
