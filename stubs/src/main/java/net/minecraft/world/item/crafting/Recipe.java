// Stand-in for the game: a recipe (the stand-in loads none).
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public interface Recipe<I extends RecipeInput> {
    ItemStack assemble(I input, HolderLookup.Provider registries);

    ItemStack getResultItem(HolderLookup.Provider registries);
}
