// Stand-in for the game: the spawn placement types the mod names.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType("on_ground");
    public static final SpawnPlacementType IN_WATER = new SpawnPlacementType("in_water");

    private SpawnPlacementTypes() {
    }
}
