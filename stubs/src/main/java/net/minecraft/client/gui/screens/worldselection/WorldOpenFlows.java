// Stand-in for the game: creates and opens a singleplayer world.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The stand-in's world is always flat, whatever dimensions are asked for; it opens at once. */
    public void createFreshLevel(String levelId, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensions, Screen parent) {
        dimensions.apply(RegistryAccess.INSTANCE);
        minecraft.doWorldLoad(settings);
    }
}
