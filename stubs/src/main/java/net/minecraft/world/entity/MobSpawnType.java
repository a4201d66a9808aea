// Stand-in for the game: why a mob is being spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    SPAWNER;

    /**
     * The game also counts a trial spawner here; this stub has only these two reasons.
     */
    public static boolean isSpawner(MobSpawnType type) {
        return type == SPAWNER;
    }
}
