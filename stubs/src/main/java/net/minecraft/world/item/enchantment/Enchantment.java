// Stand-in for the game: an enchantment, here only which items it goes on.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Predicate<Item> supportedItems;

    public Enchantment(Predicate<Item> supportedItems) {
        this.supportedItems = supportedItems;
    }

    public boolean isSupportedItem(ItemStack stack) {
        return supportedItems.test(stack.getItem());
    }
}
