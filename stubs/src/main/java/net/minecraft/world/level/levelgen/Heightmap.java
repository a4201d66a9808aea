// Stand-in for the game: the heightmap kinds spawn placements name.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES,
        OCEAN_FLOOR
    }
}
