// Stand-in for the game: where a spawn position must be (on the ground, in water).
package net.minecraft.world.entity;

/**
 * This holds only a name; the game's placement types test whether a spawn position is valid.
 */
public record SpawnPlacementType(String name) {
}
