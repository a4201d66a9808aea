// Stand-in for the game: the properties of a dimension.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean ultraWarm) {
    public static final DimensionType OVERWORLD = new DimensionType(false);
}
