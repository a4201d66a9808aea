// Stand-in for the game: the kinds of recipe the mod asks for.
package net.minecraft.world.item.crafting;

public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>();
    public static final RecipeType<SmithingRecipe> SMITHING = new RecipeType<>();

    private RecipeType() {
    }
}
