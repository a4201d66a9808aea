// Stand-in for the game: a world type offered when a world is created.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPreset {
    public WorldDimensions createWorldDimensions() {
        return new WorldDimensions();
    }
}
