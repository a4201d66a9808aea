// Stand-in for the game: an enchanted book.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    /** A book carrying the enchantment (kept as the stack's enchantment). */
    public static ItemStack createForEnchantment(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        // The game keeps a book's enchantments as stored enchantments instead.
        book.enchant(instance.enchantment, instance.level);
        return book;
    }
}
