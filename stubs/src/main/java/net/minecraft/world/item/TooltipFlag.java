// Stand-in for the game: whether advanced tooltips (F3+H) are on.
package net.minecraft.world.item;

/**
 * Unlike the game's flag, it has no isAdvanced().
 */
public interface TooltipFlag {
}
