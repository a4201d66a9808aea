// Stand-in for the game: how rare an item is (it colours the name).
package net.minecraft.world.item;

public enum Rarity {
    /**
     * The game's EPIC rarity is absent here.
     */
    COMMON, UNCOMMON, RARE
}
