// Stand-in for the game: a kind of block, solid or fluid.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean solid, FluidState fluid) {
        this.defaultState = new BlockState(this, solid, fluid);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
