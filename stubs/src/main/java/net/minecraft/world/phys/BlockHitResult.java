// Stand-in for the game: a hit on a block.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
