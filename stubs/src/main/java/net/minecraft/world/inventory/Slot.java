// Stand-in for the game: one slot of a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final boolean accepts;
    private ItemStack item = ItemStack.EMPTY;

    /** {@code accepts}: whether a player may put items into it. */
    public Slot(boolean accepts) {
        this.accepts = accepts;
    }

    public ItemStack getItem() {
        return item;
    }

    public void set(ItemStack stack) {
        this.item = stack;
    }

    public boolean mayPlace(ItemStack stack) {
        // The stack is ignored here.
        return accepts;
    }
}
