// Stand-in for the game: a block in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final boolean solid;
    private final FluidState fluid;

    public BlockState(Block block, boolean solid, FluidState fluid) {
        this.block = block;
        this.solid = solid;
        this.fluid = fluid;
    }

    public boolean is(Block other) {
        return block == other;
    }

    /** A full solid block that entities collide with. */
    public boolean blocksMotion() {
        return solid;
    }

    public boolean isAir() {
        return !solid && fluid.isEmpty();
    }

    public FluidState getFluidState() {
        return fluid;
    }
}
