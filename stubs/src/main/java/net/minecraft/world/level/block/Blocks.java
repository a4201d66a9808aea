// Stand-in for the game: the blocks the stand-in world is made of.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    public static final Block AIR = new Block(false, FluidState.EMPTY);
    public static final Block STONE = new Block(true, FluidState.EMPTY);
    public static final Block WATER = new Block(false, FluidState.WATER);
    public static final Block LAVA = new Block(false, FluidState.LAVA);

    private Blocks() {
    }
}
