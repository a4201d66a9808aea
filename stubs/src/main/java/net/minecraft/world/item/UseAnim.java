// Stand-in for the game: the arm pose while an item is in use.
package net.minecraft.world.item;

public enum UseAnim {
    /**
     * The game's other poses, such as EAT and BLOCK, are absent.
     */
    NONE, BOW
}
