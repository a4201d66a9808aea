// Stand-in for the game: where in the world a menu's block is.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    static ContainerLevelAccess create(Level level, BlockPos pos) {
        // The level and position are dropped here. The game's access keeps both.
        return new ContainerLevelAccess() {
        };
    }
}
